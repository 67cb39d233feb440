/*
 * Adapts an array of SelectionItem to list rows that toggle on tap, in single- or multi-select
 * mode. The constructor copies each item's initial flag into selectedStates, which then holds the
 * live selection by position. getView colors a label with the primary color when selected and
 * black otherwise, and a tap flips that row's state. In single-select mode clearOtherSelections
 * also clears the other states and blackens the other visible rows.
 */
package com.valrevan.satup.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.webservice.datamodel.cards.SelectionItem;

import java.util.ArrayList;

public class SelectionAdapter extends ArrayAdapter {
	/**
	 * Holds one entry per item, in item order. getSelectedStates hands out this same list, so
	 * callers read the current selection from it.
	 */
	ArrayList<Boolean> selectedStates = new ArrayList<>();
    private SelectionItem[] items;
    private Context context;
    private int layoutResId;
    boolean multiSelect;

    public ArrayList<Boolean> getSelectedStates() {
        return selectedStates;
    }

    public SelectionAdapter(Context context, int resource, SelectionItem[] objects, boolean multiSelect) {
        super(context, resource, objects);
        this.context = context;
        this.layoutResId = resource;
        this.items = objects;
        this.multiSelect = multiSelect;

        for(int i=0;i < objects.length; i++) {
            SelectionItem selectionItem = objects[i];

            selectedStates.add(selectionItem.isSelected());
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled convertView is reused as is, so the label color and click listener are set
        // again on every call.
        if (convertView == null) {
            convertView = ((Activity)context).getLayoutInflater().inflate(layoutResId, parent, false);
        }

        final TextView label = (TextView) convertView.findViewById(R.id.text1);
        label.setText(items[position].getName());

        if (selectedStates.get(position)) {
            label.setTextColor(DomainConfig.getPrimaryColor(getContext()));
        }
		else {
            label.setTextColor(Color.BLACK);
        }

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (selectedStates.get(position)) {
                    selectedStates.set(position, false);

                    label.setTextColor(Color.BLACK);
				}
				else {
                    selectedStates.set(position, true);
                    label.setTextColor(DomainConfig.getPrimaryColor(getContext()));

                    // Only a newly selected row clears the others; deselecting leaves them alone,
                    // so single-select can end with nothing selected.
                    if (!multiSelect) {
                        // Unselect others
                        clearOtherSelections((ListView)parent, position, view);
                    }
				}
			}
		});

        return convertView;
    }

	final void clearOtherSelections(ListView parent, int position, View excludeView) {
		for (int i=0; i < items.length; i++) {
			if (i != position && selectedStates.get(i)) {
                selectedStates.set(i, false);
			}
        }

		// Only rows currently attached to the ListView are recolored; off-screen rows take their
		// color from selectedStates when getView binds them again.
		for (int i = 0, c = parent.getChildCount(); i < c; i++) {
			View child = parent.getChildAt(i);

			if (child != null && !child.equals(excludeView)) {
				TextView textView = (TextView) child.findViewById(R.id.text1);
				textView.setTextColor(Color.BLACK);
			}
        }
	}
}
