/*
 * Shows each HighSchool as one list row reading "name, location". Rows are inflated from
 * row_current_highschool with the configured app theme, and recycled rows are reused through a
 * holder kept in the view's tag.
 */
package com.valrevan.satup.ui.settings.currentschool;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;

import java.util.List;

public class HighSchoolListAdapter extends ArrayAdapter<HighSchool> {

    private final LayoutInflater inflater;
    private final List<HighSchool> items;

    public HighSchoolListAdapter(Activity context, List<HighSchool> items) {
        super(context, R.layout.row_current_highschool, items);
        this.items = items;
        // The inflater is cloned against the application context wrapped in the configured theme,
        // so rows are styled by that theme and not by the activity's own.
        inflater = context.getLayoutInflater().cloneInContext(new ContextThemeWrapper(context.getApplicationContext(), DomainConfig.getAppThemeId()));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HighSchoolListAdapter.ViewHolder holder;
        View rowView = view;

        // reuse views
        if (rowView != null) {
            // A recycled row already carries its holder from an earlier inflate, so the view
            // lookup is not repeated.
            holder = (HighSchoolListAdapter.ViewHolder) rowView.getTag();
        } else {
            rowView = inflater.inflate(R.layout.row_current_highschool, parent, false);
            holder = new HighSchoolListAdapter.ViewHolder(rowView);
            rowView.setTag(holder);
        }

        // Rows are read from the same list object that was handed to the superclass.
        HighSchool school = items.get(position);
        // For example, a school named North with location Austin shows as "North, Austin".
        holder.name.setText(school.getName()+ ", "+  school.getLocation());

        return rowView;
    }

    static class ViewHolder {
        @BindView(android.R.id.text1)
        TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
