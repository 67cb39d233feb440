/*
 * Shows one past test as a row with its name, a stat line, the time spent, a progress bar and a
 * review button. populate fills each part only when its data is present. It wires the button to
 * dispatch the test's action through the cards manager, and appends the row to the container last.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.PastTestItem;
import com.valrevan.satup.webservice.datamodel.cards.Stat;

public class SBPastTestItemView extends SBView {

    @BindView(R.id.pastworkout_test_name)
    public SBTextView txtWorkoutName;
    @BindView(R.id.pastworkout_stat_text)
    public SBTextView txtStatText;
    @BindView(R.id.test_stat_progressbar)
    public ProgressBar testStatProgressbar;
    @BindView(R.id.passworkout_timespent)
    public SBTextView txtTimeSpent;
    @BindView(R.id.buttonReview)
    public TextView btnReview;

    public SBPastTestItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_past_test_item;
    }

    public void populate(ViewGroup container, final PastTestItem pastTestItem) {
        if(pastTestItem.getSubject() != null) {
            txtWorkoutName.setTextProperties(pastTestItem.getSubject());
        }

        Stat stat = pastTestItem.getStat();
        // With no stat, the stat text, the time text and the progress bar keep their layout
        // values.
        if (stat != null) {
            txtStatText.setText(stat.getText());
            txtTimeSpent.setText(stat.getTimespent());
            // Max counts every question, secondary progress is set to the correct count, and
            // primary progress to correct plus wrong. For 6 correct, 3 wrong and 1 skipped, the
            // bar gets max 10, secondary 6 and progress 9.
            int maxProgress = stat.getCorrect() + stat.getSkipped() + stat.getWrong();
            testStatProgressbar.setMax(maxProgress);
            testStatProgressbar.setSecondaryProgress(stat.getCorrect());
            testStatProgressbar.setProgress(stat.getCorrect() + stat.getWrong());
        }

        // Without an action, the button keeps its layout text and gets no click listener.
        if(pastTestItem.getPastTestAction() != null) {
            btnReview.setText(pastTestItem.getPastTestAction().getCta());
            btnReview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SBApplication.getCoreComponent().getCardsManager().dispatchAction(pastTestItem.getPastTestAction());
                }
            });
        }

        container.addView(this);
    }
}
