/*
 * Binds SBCardBoxes' body layout, which receives the box rows, after the base card bindings, and
 * nulls it on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardBoxes_ViewBinding<T extends SBCardBoxes> extends SBCardView_ViewBinding<T> {

    public SBCardBoxes_ViewBinding(T type, View view) {
        super(type, view);
        type.innerCardContainer = Utils.findRequiredViewAsType(view, R.id.card_body_layout, "field 'innerCardContainer'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the field can still be cleared.
        SBCardBoxes target = (SBCardBoxes) this.target;
        super.unbind();
        target.innerCardContainer = null;
    }
}
