/*
 * Looks up SBCardAvatar's username, description and avatar views by id in the card view after the
 * base binding has run. It assigns them to the card's public fields, and unbind nulls them again.
 * A missing view or one of the wrong type fails with the quoted field name.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardAvatar_ViewBinding<T extends SBCardAvatar> extends SBCardView_ViewBinding<T> {
    public SBCardAvatar_ViewBinding(T target, View view) {
        super(target, view);
        target.txtUsername = Utils.findRequiredViewAsType(view, R.id.card_username_textview, "field 'txtUsername'", SBTextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(view, R.id.card_description_textview, "field 'txtDescription'", SBTextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(view, R.id.card_avatar_imageview, "field 'imgAvatar'", ImageView.class);

    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the three fields can still be cleared on it.
        SBCardAvatar target = (SBCardAvatar) this.target;
        super.unbind();
        target.txtUsername = null;
        target.txtDescription = null;
        target.imgAvatar = null;
    }
}
