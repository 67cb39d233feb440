/*
 * Fills an assignment card layout from a Card model: a bottom message, left and right text, an
 * icon and a CTA button. bindContent relies on the @BindView fields already being set, which
 * SBCardAssignment_ViewBinding does by resource id. Each part whose data is absent is hidden with
 * GONE rather than left empty.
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

public class SBCardAssignment extends SBCardView {

    @BindView(R.id.left_text)
    SBTextView txtLeftText;
    @BindView(R.id.card_bottom_message_textview)
    TextView txtBottomMessage;
    @BindView(R.id.flt_test_icon)
    ImageView imgFltTestIcon;
    @BindView(R.id.card_cta_button)
    SBButton btnCTA;
    @BindView(R.id.right_text)
    SBTextView txtRightText;

    public SBCardAssignment(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_assignment;
    }

    @Override
    public void bindContent(Card card) {
        if (card.getBottomMessage() != null) {
            txtBottomMessage.setText(card.getBottomMessage().getText());
        } else {
            txtBottomMessage.setVisibility(GONE);
        }
        if (card.getLeftText() != null) {
            txtLeftText.setTextProperties(card.getLeftText());
        } else {
            txtLeftText.setVisibility(GONE);
        }
        if (card.getRightText() != null) {
            txtRightText.setTextProperties(card.getRightText());
        } else {
            txtRightText.setVisibility(GONE);
        }
        if (card.getIcon() != null) {
            // Only a positive resource id from CardViewHelper.getIconResId is set on the image;
            // zero or a negative id hides the icon, the same as having no icon at all.
            int iconResId = CardViewHelper.getIconResId(card.getIcon().getName());
            if (iconResId > 0) {
                imgFltTestIcon.setImageResource(iconResId);
            } else {
                imgFltTestIcon.setVisibility(GONE);
            }
        } else {
            imgFltTestIcon.setVisibility(GONE);
        }

        // A CTA whose text is empty counts as missing and hides the button. getText() must not be
        // null once the CTA exists, since equals is called on it.
        if (card.getCta() != null && !card.getCta().getText().equals("")) {
            btnCTA.setText(card.getCta().getText());
            // The CTA's own action is preferred; when it has none, the card-level action is used
            // instead. Both are handed the cards manager from the core component.
            if (card.getCta().getAction() != null) {
                btnCTA.setAction(card.getCta().getAction(), SBApplication.getCoreComponent().getCardsManager());
            } else {
                btnCTA.setAction(card.getAction(), SBApplication.getCoreComponent().getCardsManager());
            }
            // Locking is only ever switched on here, never cleared.
            if (card.getCta().isLocked())
                btnCTA.setLocked();
        } else {
            btnCTA.setVisibility(GONE);
        }

    }


}
