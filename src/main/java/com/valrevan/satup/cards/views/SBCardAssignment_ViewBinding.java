/*
 * Connects SBCardAssignment's five view fields to children of the card view by resource id, and
 * clears them again on unbind. The superclass constructor runs first, so the base card fields are
 * bound before these. findRequiredViewAsType reports the quoted field name when a view is missing
 * or of the wrong type.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.customview.SBTextView;

public class SBCardAssignment_ViewBinding<T extends SBCardAssignment> extends SBCardView_ViewBinding<T> {

    public SBCardAssignment_ViewBinding(T type, View view) {
        super(type, view);
        type.txtLeftText = Utils.findRequiredViewAsType(view, R.id.left_text, "field 'txtLeftText'", SBTextView.class);
        type.txtBottomMessage = Utils.findRequiredViewAsType(view, R.id.card_bottom_message_textview, "field 'txtBottomMessage'", TextView.class);
        type.imgFltTestIcon = Utils.findRequiredViewAsType(view, R.id.flt_test_icon, "field 'imgFltTestIcon'", ImageView.class);
        type.btnCTA = Utils.findRequiredViewAsType(view, R.id.card_cta_button, "field 'btnCTA'", SBButton.class);
        type.txtRightText = Utils.findRequiredViewAsType(view, R.id.right_text, "field 'txtRightText'", SBTextView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below can still be
        // nulled whatever the base unbind does to this.target.
        SBCardAssignment target = (SBCardAssignment) this.target;
        super.unbind();

        // Nulling the references stops this card holding on to its child views.
        target.txtLeftText = null;
        target.txtBottomMessage = null;
        target.imgFltTestIcon = null;
        target.btnCTA = null;
        target.txtRightText = null;
    }
}
