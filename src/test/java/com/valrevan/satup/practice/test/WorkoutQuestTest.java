package com.valrevan.satup.practice.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrevan.satup.CelebrateYourEffortActivity;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.views.SBCardButton;
import com.valrevan.satup.cards.views.SBCardWorkout;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.dialogs.SettingParentInfoDialog;
import com.valrevan.satup.nawdrawer.fragments.WorkoutFragment;
import com.valrevan.satup.tutorials.profilewizard.ProfileWizardActivity;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.utils.WorkoutKeys;
import com.valrevan.satup.webservice.datamodel.cards.WorkoutData;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The workout tab against the local backend: its card's button opens the first quest not done,
 * the quest is taken to its end, and the server and the tab move on to the next quest, whose
 * results offer to celebrate the effort.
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
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Also takes it off the list of started activities, which the test activity shares.
        shadowOf(main).getNextStartedActivity();
        return started;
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
        ActivityController<TestActivity> quest = takeToItsEnd(started.intent);
        TestActivity test = quest.get();

        WellDoneFragment wellDone = (WellDoneFragment) test.getSupportFragmentManager().findFragmentByTag("welldone");
        assertEquals(workout.getQuests().length, wellDone.questListLayout.getChildCount());
        SignedIn.waitFor(() -> {
            try {
                return workout(user).getQuests()[0].getCompleted();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // After the first diagnostic section the well-done screen hands over to the profile wizard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ProfileWizardActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());

        quest.pause().stop();
        mainScreen.restart().resume();
        started = continueWorkout(main);
        assertEquals(workout.getQuests()[1].getId(), started.intent.getStringExtra(WorkoutKeys.questIdKey));
        assertEquals(1, started.intent.getIntExtra(WorkoutKeys.questIndexKey, -1));

        // The next section's results come with a button to celebrate the effort with the parents.
        mainScreen.pause().stop();
        TestActivity second = takeToItsEnd(started.intent).get();
        SignedIn.waitFor(() -> second.testData.cardsReceived);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestStatActivity results = Robolectric.buildActivity(TestStatActivity.class, shadowOf(second).getNextStartedActivity()).setup().get();
        LinearLayout cards = results.findViewById(R.id.container_layout);
        ((SBCardButton) cards.getChildAt(cards.getChildCount() - 1)).btn.performClick();
        CelebrateYourEffortActivity celebrate = Robolectric.buildActivity(CelebrateYourEffortActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        celebrate.findViewById(R.id.invite_parents_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(celebrate.getSupportFragmentManager().findFragmentByTag("SettingParentInfoDialog") instanceof SettingParentInfoDialog);
        assertFalse(celebrate.isFinishing());
        celebrate.findViewById(R.id.maybe_later_textview).performClick();
        assertTrue(celebrate.isFinishing());
    }

    /** Opens the quest, lets its section start by itself, and finishes it from the last page. */
    private static ActivityController<TestActivity> takeToItsEnd(Intent questIntent) throws Exception {
        ActivityController<TestActivity> quest = Robolectric.buildActivity(TestActivity.class, questIntent).setup();
        TestActivity test = quest.get();
        SignedIn.waitFor(() -> test.testData.test != null);
        // A section starts by itself three seconds after it is ready, and runs against its countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, test.txtCountDownDuration.getVisibility());
        test.viewPager.setCurrentItem(test.testData.test.getQuestions().size());
        shadowOf(Looper.getMainLooper()).idle();
        test.getFinishFragment().getView().findViewById(R.id.finish_button_at_finish_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return quest;
    }
}
