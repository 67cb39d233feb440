/*
 * Blur dialog that lets the user pick a practice test length and starts TestActivity. newInstance
 * stores the SBAction as a parcelable argument, and onCreate restores it. populateContent builds
 * the practice view, sets the title and configures a seek bar that sets the question count. The
 * button is disabled when the count exceeds the remaining quota of a non-subscribed user.
 * startTest passes the action's paths and the chosen count to TestActivity, then dismisses.
 */
package com.valrevan.satup.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.views.SBActionPracticeBlurView;
import com.valrevan.satup.core.BaseBlurDialog;
import com.valrevan.satup.practice.test.TestActivity;
import com.valrevan.satup.utils.TestKeys;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.quota.Quota;

import java.util.ArrayList;
import java.util.Arrays;

public class PracticeOverlayDialog extends BaseBlurDialog {

    private LinearLayout.LayoutParams layoutParams;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * Read from the arguments in onCreate, so it survives fragment re-creation; it stays null when
     * no arguments are present.
     */
    SBAction action;

    public static PracticeOverlayDialog newInstance(SBAction action) {
        PracticeOverlayDialog fragment = new PracticeOverlayDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("Action", action);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blur_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtaining the action from arguments
        if (getArguments() != null) {
            action = getArguments().getParcelable("Action");
        }

        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,getResources().getDimensionPixelSize(R.dimen.sb_activity_horizontal_margin), 0, 0);
    }


    @Override
    public void populateContent() {

        // The view is created even when action is null, but then the controls are left unwired.
        final SBActionPracticeBlurView customTestView = cardAdapter.createPracticeBlurAction(linearLayout, action);

        if (action!=null){
            // max is the shortest test and min the longest. For example, maxLength 20 gives a
            // range of 5 to 20, and maxLength 3 gives 3 to 3.
            final int max = Math.min(5,action.getMaxLength());
            final int min = Math.min(30,action.getMaxLength());

            final Quota quota = SBApplication.getCoreComponent().getSession().getQuota();
            // Only non-subscribed users with a quota are limited, to quota minus solved. Otherwise
            // the limit is set to min + 1, which no count can exceed.
            final int quotaLeft = (quota!=null && !quota.isSubscribed())? quota.getQuota()-quota.getSolved():min+1;

            customTestView.txtPageTitle.setText(action.getTitle());
            customTestView.txtTestLengthCounter.setText(Integer.toString(max));
            customTestView.testLengthSeekBar.setProgress(0);
            // Progress counts questions above the shortest length, so the count is max + progress;
            // with 5 and 20 the bar runs from 0 to 15.
            customTestView.testLengthSeekBar.setMax(min - max);

            customTestView.testLengthSeekBar.setOnSeekBarChangeListener(

                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            customTestView.txtTestLengthCounter.setText(Integer.toString(max + i));

                            // For example, 7 questions left with max 5 means progress 3 gives a
                            // count of 8, which is over quota: the counter turns red and the
                            // button text changes.
                            if (max+i>quotaLeft){
                                customTestView.txtTestLengthCounter.setTextColor(Color.RED);
                                customTestView.btnStartTest.setText("Over Quota");
                                // setClickable(false) on a button that already has a click
                                // listener is the only guard against starting an over-quota test.
                                customTestView.btnStartTest.setClickable(false);
                            }else {
                                customTestView.txtTestLengthCounter.setTextColor(Color.BLACK);
                                customTestView.btnStartTest.setText("Start Test");
                                customTestView.btnStartTest.setClickable(true);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    }
            );

            customTestView.btnStartTest.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the current progress at click time, so the count matches the
                            // displayed counter.
                            startTest(action.getPaths(), max + customTestView.testLengthSeekBar.getProgress());
                        }
                    }
            );

        }
    }


    /**
     * The test starts in the not-started state, with the question count and the content paths as
     * extras.
     */
    final void startTest(final String[] pathArray, int numberOfQuestions) {

        // Copied into an ArrayList so the paths can be stored as an intent extra.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(pathArray));

        final Intent testIntent = new Intent(getActivity(), TestActivity.class);

        testIntent.putExtra(TestKeys.testTypeKey, TestKeys.STATE_NOT_STARTED);
        testIntent.putExtra(TestKeys.questionNumberKey, numberOfQuestions);
        testIntent.putExtra(TestKeys.testContentKey, paths);
        // Records when the test was created, in milliseconds since the epoch.
        testIntent.putExtra("CreationTime", System.currentTimeMillis());
        getActivity().startActivity(testIntent);
        // Dismisses only after the activity has been launched.
        dismiss();

    }

}
