package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Card;

/**
 * Shows a score card: the card's inner value as text and its score as the secondary progress of a
 * progress bar.
 */
public class SBCardScore extends SBCardView {
    @BindView(R.id.card_score_textview)
    public TextView txtScore;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    public SBCardScore(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_score;
    }

    @Override
    public void bindContent(Card card) {
        txtScore.setText(String.valueOf(card.getInner()));

        // The score is scaled by 100 and truncated toward zero, e.g. 0.756 becomes 75, before
        // being used as the bar's secondary progress.
        int progress  = (int) (card.getScoreFloat() * 100.0F);
        progressBar.setSecondaryProgress(progress);
    }
}
