/*
 * Binds SBCardBarItem's title, score and bar views by id and clears them on unbind. Having no base
 * binding, it holds the target reference itself and implements Unbinder directly.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardBarItem_ViewBinding<T extends SBCardBarItem> implements Unbinder {
    protected T target;


    public SBCardBarItem_ViewBinding(T target, View view) {
        this.target = target;
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.card_title_textview, "field 'txtTitle'", TextView.class);
        target.txtScore = Utils.findRequiredViewAsType(view, R.id.card_bar_item_score, "field 'txtScore'", TextView.class);
        target.viewPercentile = Utils.findRequiredView(view, R.id.card_percentile_view, "field 'viewPercentile'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws, so unbind may run at most once
        // per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.txtTitle = null;
            target.txtScore = null;
            target.viewPercentile = null;
            // Dropping the target marks this binding as cleared for the check above.
            this.target = null;
        }
    }
}
