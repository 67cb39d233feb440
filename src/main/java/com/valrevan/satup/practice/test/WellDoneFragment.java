/*
 * Celebrates progress after a workout or assignment. It reads a quest array, the current quest id
 * and two flags from its arguments, then builds one circular item per quest. The item matching the
 * id blinks through alternating fadeOut and fadeIn calls. After two blinks, and only when shown
 * after a quest whose index the session reports as available, the quest list is replaced by a
 * completion message. questIndex, animationCount and isCompleted are shared by the whole animation
 * chain.
 */
package com.valrevan.satup.practice.test;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.cards.views.SBMasteryCircularQuestItem;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.webservice.datamodel.cards.Quest;
import com.valrevan.satup.webservice.datamodel.quota.Quota;

import java.util.Arrays;

public class WellDoneFragment extends BaseFragment {

    private static final String QUEST_LIST = "QuestList";
    private static final String QUEST_ID = "QuestID";
    private static final String IS_AFTER_QUEST = "IsAfterQuest";
    private static final String IS_ASSIGNMENT = "IsAssignment";

    private Quest[] questList;
    private String questId;
    boolean isAfterQuest;
    private boolean isAssignment;
    int questIndex;
    boolean isCompleted;
    int animationCount;

    @BindView(R.id.quest_list_layout)
    public LinearLayout questListLayout;
    @BindView(R.id.upper_textview)
    public TextView txtUpper;
    @BindView(R.id.down_textview)
    public TextView txtDown;

    public static WellDoneFragment newInstance(Quest[] questList, String questId, boolean isAfterQuest, boolean isAssignment) {
        WellDoneFragment fragment = new WellDoneFragment();
        Bundle args = new Bundle();
        args.putParcelableArray(QUEST_LIST, questList);
        args.putString(QUEST_ID, questId);
        args.putBoolean(IS_AFTER_QUEST, isAfterQuest);
        args.putBoolean(IS_ASSIGNMENT, isAssignment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The unparcelled array's runtime type is Parcelable[], so it is copied into a real
            // Quest[] rather than cast.
            Parcelable[] parcelables = getArguments().getParcelableArray(QUEST_LIST);
            if (parcelables != null)
                questList = Arrays.copyOf(parcelables, parcelables.length, Quest[].class);
            questId = getArguments().getString(QUEST_ID);
            isAfterQuest = getArguments().getBoolean(IS_AFTER_QUEST);
            isAssignment = getArguments().getBoolean(IS_ASSIGNMENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welldone, container, false);
        ButterKnife.bind(this, view);

        // Before a quest, the upper text names the kind of session; after one, the layout's own
        // text stays.
        if (!isAfterQuest) {
            if (isAssignment)
                txtUpper.setText("Assignment");
            else
                txtUpper.setText("Daily Workout");
        }

        if (questList != null)
            populateQuests(questList);

        // populateQuests must run first because it sets questIndex. If the list is null or no
        // quest matches the id, questIndex stays 0 and quest 0 decides which event is logged.
        if (SBApplication.getCoreComponent().getSession().isQuestAvailable(questIndex)) {
            analytics.logEvent("Workout Complete Celebration");
        } else {
            analytics.logEvent("Workout Progress Celebration");
        }

        return view;
    }

    private void populateQuests(Quest[] questList) {
        for (int i = 0; i < questList.length; i++) {
            Quest quest = questList[i];

            boolean isIntermediate;

            Quota quota = SBApplication.getCoreComponent().getSession().getQuota();
            if (quota != null && quota.isSubscribed()) {
                if (quest.getCompleted())
                    isIntermediate = false;
                else
                    isIntermediate = false;
            } else {
                // Without an active subscription, the helper decides from the list length and this
                // quest's position whether it counts as an intermediate step.
                isIntermediate = CardViewHelper.isIntermediateStep(questList.length, i);
            }


            // Records where the current quest sits so the analytics check and the completion check
            // use the same index.
            if (quest.getId().equals(questId)) {
                questIndex = i;
                if (!isAfterQuest)
                    txtDown.setText(quest.getTitle());
            }

            SBMasteryCircularQuestItem child = new SBMasteryCircularQuestItem(getBaseActivity());
            child.setupCircularQuest(questListLayout, quest, i, isIntermediate, false);
            if (quest.getId().equals(questId)) {
                fadeOut(child);
            }
        }
    }

    /**
     * Fades the view from opaque to clear over one second, then hands it to fadeIn, which starts
     * the next half of the blink.
     */
    public void fadeOut(final View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        anim.setDuration(1000l);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // fade in
                fadeIn(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    public void fadeIn(final View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        anim.setDuration(1000l);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // fade out
                animationCount++;

                // animationCount rises only when a fade-in ends. The chain therefore runs fadeOut,
                // fadeIn (1), fadeOut, fadeIn (2), about four seconds, before the completion
                // check.
                if (animationCount < 2) {
                    fadeOut(view);
                } else {
                    // already completed?
                    if (!isCompleted && isAfterQuest && getBaseActivity() != null && isAdded()) {
                        if (SBApplication.getCoreComponent().getSession().isQuestAvailable(questIndex))
                            showCompletionMessage();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * Clears the quest items and fills the layout with a centred white 24sp line on the primary
     * colour.
     */
    final void showCompletionMessage() {
        // replace completed step with completion message
        questListLayout.removeAllViews();

        TextView completion = new TextView(getBaseActivity());

        if (isAssignment)
            completion.setText("Assignment is Completed!");
        else
            completion.setText("Workout is Completed!");

        completion.setTextColor(Color.WHITE);
        completion.setTextSize(24);
        completion.setGravity(Gravity.CENTER);
        questListLayout.setBackgroundColor(DomainConfig.getPrimaryColor(SBApplication.getContext()));

        questListLayout.addView(completion, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Set before fadeIn starts, so the fade-in's end handler sees the message as already
        // shown.
        isCompleted = true;
        fadeIn(questListLayout);
    }
}
