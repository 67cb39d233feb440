/*
 * Adapts a list of College objects for a ListView, showing each as one text row with the name and
 * location joined by a comma. Rows are inflated from row_target_college through an inflater themed
 * with the app theme, and recycled rows reuse the ViewHolder stored in their tag, so the lookup by
 * id happens only once per row view.
 */
package com.valrevan.satup.ui.settings.targetcolleges;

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

public class CollegeListAdapter extends ArrayAdapter<College> {
    /**
     * Same list handed to the superclass, so getView reads items from the list whose size the
     * adapter reports.
     */
    private final List<College> colleges;
    private final LayoutInflater inflater;

    public CollegeListAdapter(Activity context, List<College> colleges) {
        super(context, R.layout.row_target_college, colleges);
        this.colleges = colleges;
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context.getApplicationContext(), DomainConfig.getAppThemeId());
        LayoutInflater inflater = context.getLayoutInflater();
        // Cloning the activity's inflater onto a ContextThemeWrapper makes rows inflate with the
        // configured app theme instead of the activity's own.
        this.inflater = inflater.cloneInContext(wrapper);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row always carries the ViewHolder set as its tag when it was first inflated
        // in the else branch.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.row_target_college, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        College college = colleges.get(position);
        // For example, name "A" and location "B" show as "A, B".
        holder.name.setText(college.getName() + ", " + college.getLocation());
        return view;
    }

    static class ViewHolder {
        @BindView(android.R.id.text1)
        TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
