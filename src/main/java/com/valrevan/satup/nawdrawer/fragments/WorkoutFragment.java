package com.valrevan.satup.nawdrawer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.CardActionListener;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.FltCardList;
import com.valrevan.satup.practice.synonymGame.SynonymGameActivity;
import com.valrevan.satup.practice.test.TestActivity;
import com.valrevan.satup.utils.TestKeys;
import com.valrevan.satup.utils.WorkoutKeys;
import com.valrevan.satup.webservice.datamodel.cards.Quest;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.WorkoutData;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the workout cards and starts the next unfinished quest of the workout belonging to the
 * tapped tab.
 */
public class WorkoutFragment extends BaseCardFragment implements CardActionListener {

    private WorkoutData[] workouts;
    private int questIndex;

    LinearLayout layoutContainer;
    Button btnStartWorkout;

    /**
     * The action (daily_routine) is kept in the arguments; its workout_index names the workout that
     * the workout button starts.
     */
    public static WorkoutFragment newInstance(SBAction action) {
        WorkoutFragment fragment = new WorkoutFragment();
        Bundle args = new Bundle();
        args.putParcelable("action", action);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the next quest of the action's workout, or of the first workout on the tab.
     */
    public void workoutButtonClicked() {
        SBAction action = getArguments() != null ? (SBAction) getArguments().getParcelable("action") : null;
        selectTab(action != null ? action.getWorkoutIndex() : 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workout;
    }

    @Subscribe
    public void onFLTListReceived(FltCardList fltCardList) {
        // A list without a wrapper is ignored and leaves the earlier workouts in place.
        if (fltCardList.wrapper != null) {
            // The activity gets only a weak reference, so its overlay listener does not keep this
            // fragment alive.
            workouts = fltCardList.wrapper.getWorkoutData();
            ((MainActivity) getActivity()).setOverlayListener(new WeakReference<CardActionListener>(this));
            showWrapper(fltCardList.wrapper);
        }
    }

    /**
     * Start the next quest of the workout
     * corresponding to the clicked tab
     * @param currentTabIndex current selected tab index
     */
    @Override
    public void selectTab(int currentTabIndex) {
        startQuest(currentTabIndex);
    }

    /**
     * Start a test or a game
     * @param currentTabIndex current selected tab index
     */
    private void startQuest(int currentTabIndex) {
        // Does nothing before the first list arrives. currentTabIndex must be a valid index into
        // workouts, and it is not checked here.
        if (workouts != null) {
            WorkoutData workoutData = workouts[currentTabIndex];
            if (workoutData != null && workoutData.getQuests() != null && workoutData.getQuests().length > 0) {
                // This call also sets questIndex, which the extras below read, so it must run
                // first. If every quest is completed, nothing starts.
                Quest quest = findIncompleteQuest(workoutData);
                if (quest != null) {
                    // A quest type other than test or vocab game starts nothing.
                    if (quest.getType().equals(WorkoutKeys.testType)) {
                        Intent intent = new Intent(getActivity(), TestActivity.class);
                        intent.putExtra(TestKeys.testTypeKey, TestKeys.STATE_CONTINUE);
                        intent.putExtra(TestKeys.isFltKey, true);
                        intent.putExtra(WorkoutKeys.workoutIdKey, workoutData.getId());
                        intent.putExtra(WorkoutKeys.workoutTypeKey, workoutData.getType());
                        intent.putExtra(WorkoutKeys.questIdKey, quest.getId());
                        intent.putExtra(WorkoutKeys.questIndexKey, questIndex);
                        intent.putExtra(WorkoutKeys.totalQuestNumberKey, workoutData.getQuests().length);
                        intent.putExtra("CreationTime", System.currentTimeMillis());
                        // Request code 0 marks a test. The game below uses 1.
                        getActivity().startActivityForResult(intent, 0);
                    }
                    else if (quest.getType().equals(WorkoutKeys.vocabGameType)) {
                        Intent intent = new Intent(getActivity(), SynonymGameActivity.class);
                        intent.putExtra(TestKeys.testTypeKey, TestKeys.STATE_CONTINUE);
                        intent.putExtra(WorkoutKeys.workoutIdKey, workoutData.getId());
                        intent.putExtra(WorkoutKeys.questIdKey, quest.getId());
                        intent.putExtra(WorkoutKeys.questIndexKey, questIndex);
                        intent.putExtra(WorkoutKeys.totalQuestNumberKey, workoutData.getQuests().length);
                        intent.putExtra("CreationTime", System.currentTimeMillis());
                        getActivity().startActivityForResult(intent, 1);
                    }
                }
            }
            else {
                // Reached for a null workout entry or for a null or empty quest list.
                try {
                    analytics.trackEvent("CX - Workout Error", new JSONObject().put("Error Description", "Quest list is error"), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Find the first incomplete quest in order
     * @param workoutData a day workout
     * @return incomplete quest, or null if all are completed
     */
    private Quest findIncompleteQuest(WorkoutData workoutData) {
        // Quests are assumed non-null. Example: with completed flags true, true, false it returns
        // the third quest and sets questIndex to 2. When none is found, questIndex keeps its
        // previous value.
        Quest quest = null;
        for (int i=0; i<workoutData.getQuests().length; i++) {
            quest = workoutData.getQuests()[i];
            if (!quest.getCompleted()) {
                questIndex = i;
                return quest;
            }
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.string.sat_screen_title;
    }

    @Override
    public String getTitle() {
        return "FLT Instructions";
    }

    /**
     * Replace the shown cards with the cards of the action
     * @param sbAction action holding the cards to show
     */
    @Override
    public void executeCardAction(SBAction sbAction) {
        // Old cards are removed and the list is scrolled to the top before the new cards are
        // added.
        containerLayout.removeAllViews();
        scrollToTop();
        showCards(sbAction.getCards());
    }
}
