/*
 * Card that shows overall mastery as a score label, a detail line and a two-layer progress bar.
 * bindContent scales the fractional mastery and change to whole percentages and sets the texts. It
 * then chooses text colours and a progress drawable from the sign of change and splits the bar
 * into a current layer and an earlier layer.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Score;

public class SBCardOverallScore extends SBCardView {

    // regular layout of the card
    @BindView(R.id.overall_score_textview)
    public TextView txtOverallScore;

    @BindView(R.id.overall_score_detail_textview)
    public TextView txtOverallScoreDetail;

    @BindView(R.id.overall_score_progressbar)
    public ProgressBar progressBar;

    public SBCardOverallScore(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_overall_score;
    }

    @Override
    public void bindContent(Card card) {
        float mastery = card.getMastery();
        float change = card.getChange();
        // Casting truncates toward zero: mastery 0.756 becomes 75, and change -0.034 becomes -3.
        int intMastery = (int) (mastery * 100);
        int intChange = (int) (change * 100);

        // The score label is set only when both the raw score and its parsed object are present;
        // otherwise it keeps its layout text.
        if (card.getScore() != null) {
            Score score = card.getScoreObject();
            if (score != null) {
                txtOverallScore.setText(score.getText());
            }
        }

        if (card.getDetail() != null) {
            txtOverallScoreDetail.setText(card.getDetail().getText());
            // detail text color depends on the sign of change.
            if (change > 0) {
                // When change is exactly 0 neither branch runs, so the detail keeps its layout
                // colour.
                txtOverallScoreDetail.setTextColor(getResources().getColor(R.color.sb_positive_progress));
            } else if (change < 0) {
                txtOverallScoreDetail.setTextColor(getResources().getColor(R.color.sb_negative_progress));
            }
        } else {
            // With no detail the line is hidden; nothing in this method makes it visible again.
            txtOverallScoreDetail.setVisibility(GONE);
        }

        // The branch is chosen on the float change, not the truncated percentage: a change of
        // 0.004 takes this branch although intChange is 0, so both layers equal intMastery.
        if (change > 0) {
            // positive change, mastery progress do not include change amount
            // txtOverallScore color
            txtOverallScore.setTextColor(getResources().getColor(R.color.sb_positive_progress));
            // uses drawable/horizontal_progress_positive_change_drawable progress background
            progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.horizontal_progress_positive_change_drawable));
            // Example: mastery 0.80 and change 0.05 give a secondary of 75 and a primary of 80, so
            // the span from 75 to 80 marks this period's gain.
            progressBar.setSecondaryProgress(intMastery - intChange);
            progressBar.setProgress(intMastery);
        } else if (change < 0) {
            // negative change, mastery progress include negative change amount
            // txtOverallScore color
            txtOverallScore.setTextColor(getResources().getColor(R.color.sb_negative_progress));
            // uses drawable/horizontal_progress_negative_change_drawable progress background
            progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.horizontal_progress_negative_change_drawable));
            // Example: mastery 0.70 and change -0.10 give a primary of 80 and a secondary of 70;
            // subtracting the negative change restores the earlier, higher level, and the span
            // from 70 to 80 marks the drop.
            progressBar.setProgress(intMastery - intChange);
            progressBar.setSecondaryProgress(intMastery);
        } else {
            // regularly update progress bar
            progressBar.setProgress(intMastery - intChange);
            progressBar.setSecondaryProgress(intMastery);
        }
    }
}
