/*
 * Binds a call-to-action card: a subtitle, a description and a CTA button with an optional left
 * image. Each part is shown only when its text object is present and its text is non-empty;
 * otherwise it is hidden with GONE.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardCTA extends SBCardView {

    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubtitle;
    @BindView(R.id.card_description_textview)
    public SBTextView txtDescription;
    @BindView(R.id.card_cta_button)
    public SBButton btnCTA;

    public SBCardCTA(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_cta;
    }

    @Override
    public void bindContent(Card card) {
        //Subtitle
        if (card.getTitleText() != null && !card.getTitleText().getText().equals("")) {
            // The subtitle comes from the card's title text. Its getText() must be non-null
            // whenever the title object exists, since equals is called on it.
            txtSubtitle.setTextProperties(card.getTitleText());
        } else {
            txtSubtitle.setVisibility(View.GONE);
        }
        //Description
        if (card.getDesc() != null && !card.getDesc().getText().equals("")) {
            // The same rule holds for the description: a missing or empty text hides the view.
            txtDescription.setTextProperties(card.getDesc());
        } else {
            txtDescription.setVisibility(View.GONE);
        }
        //Button
        if (card.getCta() != null && !card.getCta().getText().equals("")) {
            btnCTA.setText(card.getCta().getText());
            // The CTA's own action is preferred, falling back to the card-level action when the
            // CTA has none.
            if (card.getCta().getAction() != null) {
                btnCTA.setAction(card.getCta().getAction(), SBApplication.getCoreComponent().getCardsManager());
            } else {
                btnCTA.setAction(card.getAction(), SBApplication.getCoreComponent().getCardsManager());
            }
            if (card.getCta().isLocked()) {
                // Locking is only ever switched on here, never cleared.
                btnCTA.setLocked();
            }

            // The left image is optional and is set only when the CTA carries one.
            if (card.getCta().getLeftImage() != null)
                btnCTA.setLeftImage(card.getCta().getLeftImage());
        } else {
            btnCTA.setVisibility(View.GONE);
        }


    }
}
