/*
 * Binds SBCardButton's button by id on top of the base card bindings, and nulls it on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBCardButton_ViewBinding<T extends SBCardButton> extends SBCardView_ViewBinding<T> {

    public SBCardButton_ViewBinding(T type, View view) {
        super(type, view);
        type.btn = Utils.findRequiredViewAsType(view, R.id.card_button, "field 'btn'", SBButton.class);

    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the button field can still be cleared.
        SBCardButton target = (SBCardButton) this.target;
        super.unbind();
        target.btn = null;
    }
}
