/*
 * Looks up the android.R.id.text1 TextView in a row view and stores it in the holder's name field,
 * then clears that field again on unbind.
 */
package com.valrevan.satup.ui.settings.currentschool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HighSchoolListAdapter$ViewHolder_ViewBinding<T extends HighSchoolListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public HighSchoolListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, android.R.id.text1, "field \'name\'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.name = null;
            this.target = null;
        }
    }
}
