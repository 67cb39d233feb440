package com.valrevan.satup.practice.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.views.SBCardWorkout;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.nawdrawer.fragments.WorkoutFragment;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.utils.TestKeys;
import com.valrevan.satup.utils.WorkoutKeys;
import com.valrevan.satup.webservice.datamodel.cards.WorkoutData;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The workout tab against the local backend: its card's button opens the first quest not done,
 * the quest is taken to its end, and the server and the tab move on to the next quest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class WorkoutQuestTest {

    /** The main screen with its Full Test tab on the workouts (the other tab pages are not in yet). */
    public static class Main extends MainActivity {
        WorkoutFragment workouts = new WorkoutFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            try {
                java.lang.reflect.Field tabs = MainActivity.class.getDeclaredField("tabFragments");
                tabs.setAccessible(true);
                tabs.set(this, new Fragment[]{new Fragment(), new Fragment(), new Fragment(), workouts});
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            super.onCreate(savedInstanceState);
        }
    }

    private static WorkoutData workout(User user) throws Exception {
        return SBApplication.getCoreComponent().getRestAdapterV2()
                .getFullWorkout(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
                .execute().body().getResult().getWorkoutData()[0];
    }

    private static SBCardWorkout workoutCard(Main main) {
        return find(main.workouts.getView().findViewById(R.id.container_layout));
    }

    private static SBCardWorkout find(View view) {
        if (view instanceof SBCardWorkout)
            return (SBCardWorkout) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (find(((ViewGroup) view).getChildAt(i)) != null)
                return find(((ViewGroup) view).getChildAt(i));
        return null;
    }

    /** Loads the workouts again (as a sign-in or a finished test's stats do) and taps the card's button. */
    private static ShadowActivity.IntentForResult continueWorkout(Main main) throws Exception {
        SBCardWorkout shown = workoutCard(main);
        BusHolder.getBus().post(new LoginCompletedEvent());
        SignedIn.waitFor(() -> workoutCard(main) != null && workoutCard(main) != shown);
        workoutCard(main).findViewById(R.id.workout_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void aQuestTakenToItsEndIsCompletedOnTheServerAndTheNextOneOpens() throws Exception {
        User user = SignedIn.user();
        SBApplication.getCoreComponent().getEngine().setTabs(SBApplication.getInstance(), null);
        // The workout card reads the plan from the quota, which the main screen loads first.
        SBApplication.getCoreComponent().getSession().setQuota(SBApplication.getCoreComponent().getRestAdapterV2()
                .getQuota(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId()).execute().body().getQuota());
        WorkoutData workout = workout(user);
        ActivityController<Main> mainScreen = Robolectric.buildActivity(Main.class).setup();
        Main main = mainScreen.get();

        ShadowActivity.IntentForResult started = continueWorkout(main);
        assertEquals(0, started.requestCode);
        assertEquals(TestActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(workout.getQuests()[0].getId(), started.intent.getStringExtra(WorkoutKeys.questIdKey));

        mainScreen.pause().stop();
        ActivityController<TestActivity> quest = Robolectric.buildActivity(TestActivity.class, started.intent).setup();
        TestActivity test = quest.get();
        SignedIn.waitFor(() -> test.testData.test != null);
        test.findViewById(R.id.start_practice_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        test.viewPager.setCurrentItem(test.testData.test.getQuestions().size());
        shadowOf(Looper.getMainLooper()).idle();
        test.getFinishFragment().getView().findViewById(R.id.finish_button_at_finish_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WellDoneFragment wellDone = (WellDoneFragment) test.getSupportFragmentManager().findFragmentByTag("welldone");
        assertEquals(workout.getQuests().length, wellDone.questListLayout.getChildCount());
        SignedIn.waitFor(() -> {
            try {
                return workout(user).getQuests()[0].getCompleted();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        quest.pause().stop();
        mainScreen.restart().resume();
        started = continueWorkout(main);
        assertEquals(workout.getQuests()[1].getId(), started.intent.getStringExtra(WorkoutKeys.questIdKey));
        assertEquals(1, started.intent.getIntExtra(WorkoutKeys.questIndexKey, -1));
    }
}
