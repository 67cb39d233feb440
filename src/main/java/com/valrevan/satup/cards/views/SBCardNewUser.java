/*
 * Welcome card that binds one styled text view and, when the card carries text, applies that
 * text's properties to it.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardNewUser extends SBCardView {

    @BindView(R.id.newuser_welcome_textview)
    public SBTextView txtWelcome;

    public SBCardNewUser(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_newuser;
    }

    @Override
    public void bindContent(Card card) {
        // The check uses getText but the value applied comes from getTextObject; when getText is
        // null the welcome view keeps its layout text.
        if (card.getText() != null) {
            txtWelcome.setTextProperties(card.getTextObject());
        }
    }

}
