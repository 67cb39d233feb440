/*
 * Card that introduces a test. bindContent fills the test title and the bottom message. It shows
 * an icon only if the icon name resolves to a drawable. It configures a call-to-action button that
 * hands its action to the shared cards manager, and hides the button when there is no CTA text.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardFltInit extends SBCardView {

    @BindView(R.id.flt_test_name)
    SBTextView txtFltTestName;

    @BindView(R.id.card_bottom_message_textview)
    TextView txtBottomMessage;

    @BindView(R.id.flt_test_icon)
    ImageView imgFltTestIcon;

    @BindView(R.id.card_cta_button)
    SBButton btnCTA;

    public SBCardFltInit(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_flt_item;
    }

    @Override
    public void bindContent(Card card) {
        if(card.getBottomMessage() != null)
        {
            txtBottomMessage.setText(card.getBottomMessage().getText());
        }

        if(card.getTestTittle() != null)
        {
            txtFltTestName.setTextProperties(card.getTestTittle());
        }

        // resId is 0 when the card has no icon, and the icon is hidden unless the lookup returns a
        // positive resource id.
        int resId = card.getIcon() != null ? CardViewHelper.getIconResId(card.getIcon().getName()) : 0;
        if(resId > 0) {
            imgFltTestIcon.setImageResource(resId);
        } else {
            imgFltTestIcon.setVisibility(GONE);
        }

        // The button appears only if a CTA exists and its text is not empty. Otherwise it is
        // hidden.
        if(card.getCta() != null && !card.getCta().getText().equals("")) {
            btnCTA.setText(card.getCta().getText());

            // The CTA's own action wins. If the CTA has none, the card-level action is used
            // instead. Either way the cards manager from the core component is the handler.
            if(card.getCta().getAction() != null)
            {
                btnCTA.setAction(card.getCta().getAction(), SBApplication.getCoreComponent().getCardsManager());
            } else {
                btnCTA.setAction(card.getAction(), SBApplication.getCoreComponent().getCardsManager());
            }

            // setLocked is applied on top of the text and action already set, not in place of
            // them.
            if(card.getCta().isLocked())
            {
                btnCTA.setLocked();
            }
        } else {
            btnCTA.setVisibility(GONE);
        }
    }
}
