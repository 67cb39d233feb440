/*
 * Card view with a subtitle, an image and a call-to-action button, laid out from
 * card_type_icon_text_info. bindContent copies the card's text properties into the subtitle and
 * either labels and wires the button or hides it.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardIconTextInfo extends SBCardView {
    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubtitle;

    @BindView(R.id.card_imageview)
    ImageView cardImageView;

    @BindView(R.id.card_cta_button)
    public SBButton btnCTA;

    public SBCardIconTextInfo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_icon_text_info;
    }

    @Override
    public void bindContent(Card mCard) {
        if (mCard.getIcon() != null) {

        }

        if (mCard.getText() != null) {
            txtSubtitle.setTextProperties(mCard.getTextObject());
        }

        // The button stays visible only with a button object whose title is not the empty string;
        // its action is handed over together with the cards manager.
        if (mCard.getButton() != null && !mCard.getButton().getTitle().equals("")) {
            btnCTA.setText(mCard.getButton().getTitle());
            btnCTA.setAction(mCard.getButton().getAction(), SBApplication.getCoreComponent().getCardsManager());
        } else {
            btnCTA.setVisibility(View.GONE);
        }
    }
}
