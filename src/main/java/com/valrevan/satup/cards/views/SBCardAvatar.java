/*
 * Binds an avatar card from a Card: a description, a username and an avatar image.
 * SBCardAvatar_ViewBinding sets the three public fields by id before binding. Only a missing
 * avatar hides its view.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

/**
 * Avatar Card.
 */

public class SBCardAvatar extends SBCardView {

    @BindView(R.id.card_avatar_imageview)
    public ImageView imgAvatar;
    @BindView(R.id.card_username_textview)
    public SBTextView txtUsername;
    @BindView(R.id.card_description_textview)
    public SBTextView txtDescription;

    public SBCardAvatar(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_avatar;
    }

    @Override
    public void bindContent(Card card) {

        // A null text or title leaves that text view as inflated; unlike the avatar below, neither
        // is hidden.
        if (card.getText() != null)
            txtDescription.setTextProperties(card.getTextObject());

        //Name
        if (card.getTitleText() != null)
            txtUsername.setTextProperties(card.getTitleText());
        //Image
        if (card.getAvatar() != null) {
            // CardViewHelper.bindImage loads the avatar into imgAvatar using this view's context.
            CardViewHelper.bindImage(getContext(), imgAvatar, card.getAvatar());
        } else {
            imgAvatar.setVisibility(GONE);
        }
    }
}
