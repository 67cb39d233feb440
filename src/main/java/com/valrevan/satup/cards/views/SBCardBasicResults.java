/*
 * Shows a results summary from a card's Stat: a text, the time spent, a two-layer progress bar and
 * per-outcome counts. A null stat leaves every view as inflated.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Stat;

public class SBCardBasicResults extends SBCardView {

    @BindView(R.id.pastworkout_stat_text)
    public SBTextView txtStatText;
    @BindView(R.id.test_stat_progressbar)
    public ProgressBar testStatProgressbar;
    @BindView(R.id.passworkout_timespent)
    public SBTextView txtTimeSpent;
    @BindView(R.id.correct_textview)
    public TextView txtCorrect;
    @BindView(R.id.wrong_textview)
    public TextView txtWrong;
    @BindView(R.id.skipped_textview)
    public TextView txtSkipped;

    public SBCardBasicResults(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_basic_results;
    }

    @Override
    public void bindContent(Card card) {

        final Stat stat = card.getStat();

        if (stat != null) {
            txtStatText.setText(stat.getText());
            txtTimeSpent.setText(stat.getTimespent());

            // The sum of correct, skipped and wrong becomes the bar's maximum. Secondary progress
            // marks the correct answers and primary progress marks correct plus wrong. For
            // example, 6 correct, 3 wrong and 1 skipped give max 10, secondary 6 and progress 9,
            // leaving 1 for skipped.
            int maxStat = stat.getCorrect() + stat.getSkipped() + stat.getWrong();

            testStatProgressbar.setMax(maxStat);
            testStatProgressbar.setSecondaryProgress(stat.getCorrect());
            testStatProgressbar.setProgress(stat.getCorrect() + stat.getWrong());

            // A count is written only when it is positive; a zero count keeps whatever text the
            // layout gives that view.
            if (stat.getCorrect() > 0)
                txtCorrect.setText(String.valueOf(stat.getCorrect()));

            if (stat.getWrong() > 0)
                txtWrong.setText(String.valueOf(stat.getWrong()));

            if (stat.getSkipped() > 0)
                txtSkipped.setText(String.valueOf(stat.getSkipped()));

        }
    }


}
