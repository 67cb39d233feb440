/*
 * Fills a test-prep card from a Card: optional top and bottom messages, left and right text, a
 * call-to-action button, a row of subcell items, a list of number-text items and a progress bar
 * for mastery and its change. Optional parts whose data is null are set to GONE. The subcell and
 * number-text child views are built by the cards manager into the two containers.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.NumberTextPair;
import com.valrevan.satup.webservice.datamodel.cards.Subcell;

public class SBCardTestPrep extends SBCardView {

    @BindView(R.id.overall_score_progressbar)
    public ProgressBar progressBar;

    @BindView(R.id.horizontal_card_container)
    public LinearLayout horizontalCardContainer;

    @BindView(R.id.vertical_card_container)
    public LinearLayout verticalCardContainer;

    @BindView(R.id.left_text)
    SBTextView txtLeftText;

    @BindView(R.id.card_top_message_textview)
    TextView txtTopMessage;

    @BindView(R.id.card_bottom_message_textview)
    TextView txtBottomMessage;

    @BindView(R.id.card_cta_button)
    SBButton btnCTA;

    @BindView(R.id.right_text)
    SBTextView txtRightText;

    public SBCardTestPrep(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_test_prep;
    }

    @Override
    public void bindContent(Card card) {
        // Mastery and change are fractions scaled by 100 and truncated to ints for the progress
        // bar, e.g. 0.5 gives 50 and 0.25 gives 25.
        float score = card.getMastery();
        float improvement = card.getChange();
        int scoreInt = (int) (score * 100.0F);
        int improvementInt = (int) (improvement * 100.0F);

        if (card.getTopMessage() != null) {
            txtTopMessage.setText(card.getTopMessage().getText());
        } else {
            txtTopMessage.setVisibility(View.GONE);
        }

        if (card.getBottomMessage() != null) {
            txtBottomMessage.setText(card.getBottomMessage().getText());
        } else {
            txtBottomMessage.setVisibility(View.GONE);
        }

        if (card.getLeftText() != null) {
            txtLeftText.setTextProperties(card.getLeftText());
        }
        else {
            txtLeftText.setVisibility(View.GONE);
        }

        if (card.getRightText() != null) {
            txtRightText.setTextProperties(card.getRightText());
        }
        else {
            txtRightText.setVisibility(View.GONE);
        }

        // The button is shown only when a CTA exists and its text is not empty. Its action is the
        // CTA's own action when present, otherwise the card's action.
        if (card.getCta() != null && !card.getCta().getText().equals("")) {
            btnCTA.setText(card.getCta().getText());
            if (card.getCta().getAction() != null) {
                btnCTA.setAction(card.getCta().getAction(), SBApplication.getCoreComponent().getCardsManager());
            }
            else {
                btnCTA.setAction(card.getAction(), SBApplication.getCoreComponent().getCardsManager());
            }

            if (card.getCta().isLocked()) {
                btnCTA.setLocked();
            }
        }
        else {
            btnCTA.setVisibility(View.GONE);
        }

        // Each subcell passes its index i so the cards manager knows its position in the
        // horizontal row.
        int numSubCells = card.getSubcells().length;
        for (int i = 0; i < numSubCells; i++) {
            Subcell subcell = card.getSubcells()[i];
            SBApplication.getCoreComponent().getCardsManager().createHorizontalItem(horizontalCardContainer, subcell, i);
        }

        // With score 0.5 and change 0.25, the bar shows 50 as progress over 25 as secondary, so
        // the part gained since the previous value stands out with the positive drawable.
        if (improvement > 0) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.test_prep_horizontal_progress_positive_change_drawable));

            progressBar.setSecondaryProgress(scoreInt - improvementInt);
            progressBar.setProgress(scoreInt);
        }
        else if (improvement < 0) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.test_prep_horizontal_progress_negative_change_drawable));

            progressBar.setProgress(scoreInt - improvementInt);
            progressBar.setSecondaryProgress(scoreInt);
        }
        else {
            progressBar.setProgress(scoreInt - improvementInt);
            progressBar.setSecondaryProgress(scoreInt);
        }

        for (NumberTextPair numberTextPair : card.getNumberTextPairs()) {
            SBApplication.getCoreComponent().getCardsManager().createNumberTextPairItem(verticalCardContainer, numberTextPair);
        }
    }
}
