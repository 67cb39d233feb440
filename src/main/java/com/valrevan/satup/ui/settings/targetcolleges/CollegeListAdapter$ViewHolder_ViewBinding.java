/*
 * Binds the ViewHolder's name field to the TextView with id android.R.id.text1 inside a row view,
 * and clears that field again on unbind.
 */
package com.valrevan.satup.ui.settings.targetcolleges;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CollegeListAdapter$ViewHolder_ViewBinding<T extends CollegeListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public CollegeListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;

        this.target = null;
    }
}
