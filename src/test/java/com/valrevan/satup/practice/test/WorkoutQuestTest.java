package com.valrevan.satup.practice.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrevan.satup.practice.flashCard.FlashCardTest.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrevan.satup.CelebrateYourEffortActivity;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.cards.views.SBCardButton;
import com.valrevan.satup.cards.views.SBCardWorkout;
import com.valrevan.satup.cards.views.SBMasteryCircularQuestItem;
import com.valrevan.satup.dialogs.SettingParentInfoDialog;
import com.valrevan.satup.nawdrawer.fragments.CardDetailFragment;
import com.valrevan.satup.practice.synonymGame.SynonymCardViewItem;
import com.valrevan.satup.practice.synonymGame.SynonymGameActivity;
import com.valrevan.satup.tutorials.profilewizard.ProfileWizardActivity;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.utils.WorkoutKeys;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.flashcardgame.FlashCardGameItem;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A new user's workouts against the local backend, by taps from the main screen: each quest of
 * Workout 1 is taken from the Full Test tab's card, the diagnostic sections hand over to the profile
 * wizard and then to the stats (whose button celebrates the effort), and the completed workout's
 * card gets Workout 2, whose first section goes straight to the stats and counts on its card. A
 * pushed detail page stays open while the main screen loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class, qualifiers = "h1000dp")
public class WorkoutQuestTest {

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The card views the fragment shows. */
    private static ViewGroup cards(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup container = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.container_layout);
        return container.getChildCount() == 0 ? container : (ViewGroup) container.getChildAt(0);
    }

    /** The Full Test tab's first workout card, once it says how many quests are done. */
    private static SBCardWorkout workoutCard(MainActivity main, String done) throws InterruptedException {
        SignedIn.waitFor(() -> cards(main, 3).getChildAt(0) instanceof SBCardWorkout
                && done.equals(((TextView) cards(main, 3).getChildAt(0).findViewById(R.id.workout_helper_textview)).getText().toString()));
        return (SBCardWorkout) cards(main, 3).getChildAt(0);
    }

    /** Taps the button of the workout card and returns the quest it starts. */
    private static Intent tapWorkoutButton(ActivityController<MainActivity> mainScreen, String done) throws InterruptedException {
        workoutCard(mainScreen.get(), done).findViewById(R.id.workout_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mainScreen.pause().stop();
        return shadowOf(mainScreen.get()).getNextStartedActivity();
    }

    /** Hands a result to a stopped activity as the system does when the screen it opened closes. */
    private static void returnTo(ActivityController<? extends Activity> screen, Intent opened) {
        screen.restart();
        shadowOf(screen.get()).receiveResult(opened, Activity.RESULT_CANCELED, null);
        screen.resume();
    }

    /** Takes a test quest to its end, through the well-done screen (and a diagnostic's profile wizard) to the stats. */
    private static void takeTestQuest(Intent quest, int index, int quests) throws InterruptedException {
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class, quest).setup();
        TestActivity test = screen.get();
        SignedIn.waitFor(() -> test.testData.test != null);
        // A section starts by itself three seconds after it is ready, or before that from its Start
        // Test button, and runs against one countdown.
        if (index == 1)
            test.findViewById(R.id.start_practice_button).performClick();
        idleFor(3);
        assertEquals(View.VISIBLE, test.txtCountDownDuration.getVisibility());
        test.viewPager.setCurrentItem(test.testData.test.getQuestions().size());
        shadowOf(Looper.getMainLooper()).idle();
        test.getFinishFragment().getView().findViewById(R.id.finish_button_at_finish_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The well-done screen draws the workout's quests; only locked and completed ones carry an icon.
        WellDoneFragment wellDone = (WellDoneFragment) test.getSupportFragmentManager().findFragmentByTag("welldone");
        assertEquals(quests, wellDone.questListLayout.getChildCount());
        for (int i = 0; i < quests; i++) {
            boolean icon = i < index || (i > 0 && i < quests - 1);
            assertEquals(icon ? View.VISIBLE : View.GONE,
                    ((SBMasteryCircularQuestItem) wellDone.questListLayout.getChildAt(i)).imgMasteryLocked.getVisibility());
        }

        // After a diagnostic section the well-done screen hands over to the profile wizard; after it
        // the stats screen opens, once, when the stats arrive. Other sections go straight to the stats.
        idleFor(5);
        if (WorkoutKeys.diagnosticType.equals(quest.getStringExtra(WorkoutKeys.workoutTypeKey))) {
            Intent wizard = shadowOf(test).getNextStartedActivity();
            assertEquals(ProfileWizardActivity.class.getName(), wizard.getComponent().getClassName());
            screen.pause().stop();
            returnTo(screen, wizard);
        }
        SignedIn.waitFor(() -> shadowOf(test).peekNextStartedActivity() != null);
        Intent stats = shadowOf(test).getNextStartedActivity();
        assertEquals(TestStatActivity.class.getName(), stats.getComponent().getClassName());
        idleFor(3);
        assertNull(shadowOf(test).getNextStartedActivity());
        if (index == 0)
            celebrateFromTheStats(stats);
        screen.pause().stop();
        returnTo(screen, stats);
        assertTrue(test.isFinishing());
        screen.pause().stop().destroy();
        idleFor(2);
    }

    /** A workout section's results end with a button to celebrate the effort with the parents. */
    private static void celebrateFromTheStats(Intent stats) {
        ActivityController<TestStatActivity> screen = Robolectric.buildActivity(TestStatActivity.class, stats).setup();
        LinearLayout cards = screen.get().findViewById(R.id.container_layout);
        ((SBCardButton) cards.getChildAt(cards.getChildCount() - 1)).btn.performClick();
        CelebrateYourEffortActivity celebrate = Robolectric.buildActivity(CelebrateYourEffortActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        celebrate.findViewById(R.id.invite_parents_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(celebrate.getSupportFragmentManager().findFragmentByTag("SettingParentInfoDialog") instanceof SettingParentInfoDialog);
        assertFalse(celebrate.isFinishing());
        celebrate.findViewById(R.id.maybe_later_textview).performClick();
        assertTrue(celebrate.isFinishing());
        screen.pause().stop().destroy();
    }

    /** Plays the word game quest to its end: each word matched with its synonym. */
    private static void playGameQuest(Intent quest) throws InterruptedException {
        ActivityController<SynonymGameActivity> screen = Robolectric.buildActivity(SynonymGameActivity.class, quest).setup();
        SynonymGameActivity game = screen.get();
        View start = game.findViewById(R.id.buttonStart);
        idleUntil(() -> start.getVisibility() == View.VISIBLE);
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView board = game.findViewById(R.id.synonym_recycler_view);
        SignedIn.waitFor(() -> board.getChildCount() == 12);
        for (FlashCardGameItem word : game.produceVocabularyGame().model.getWords())
            for (String text : new String[]{word.getName(), word.getSynonyms()[0]})
                for (int i = 0; i < board.getChildCount(); i++)
                    if (text.equals(((SynonymCardViewItem) board.getChildAt(i)).getText()))
                        board.getChildAt(i).performClick();
        SignedIn.waitFor(() -> game.cardList != null);
        game.onBackPressed();
        screen.pause().stop().destroy();
    }

    @Test
    public void aNewUserTakesEachQuestOfTheFirstWorkoutThenGetsTheNextOne() throws Exception {
        User user = SignedIn.user();
        // A pushed detail page opens over the main screen and stays open while the screen loads.
        SBAction push = new Gson().fromJson("{type:'detail_cards_api', title:'Your progress', api:{method:'GET', path:'progress',"
                + " parameters:{user_id:'" + user.getUserId() + "', card:true}}}", SBAction.class);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("PushAction", push)).setup();
        MainActivity main = mainScreen.get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Workout 1 is a diagnostic section per subject of the question bank, then the word game.
        int quests = 4;
        workoutCard(main, "0 of " + quests + " done");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.overlay_fragment_container);
        assertTrue(detail instanceof CardDetailFragment && detail.isAdded());
        main.onBackPressed();
        // The practice feed draws its workout card, which reads the quota, and the welcome under it.
        SignedIn.waitFor(() -> cards(main, 0).getChildCount() == 2);

        for (int i = 0; i < quests - 1; i++) {
            takeTestQuest(tapWorkoutButton(mainScreen, i + " of " + quests + " done"), i, quests);
            mainScreen.restart().resume();
        }
        playGameQuest(tapWorkoutButton(mainScreen, quests - 1 + " of " + quests + " done"));
        mainScreen.restart().resume();

        // The completed workout's card asks for the next one, which then shows on the tab.
        assertEquals("Completed", ((TextView) workoutCard(main, quests + " of " + quests + " done").findViewById(R.id.workout_button)).getText().toString());
        workoutCard(main, quests + " of " + quests + " done").findViewById(R.id.workout_button).performClick();
        idleUntil(() -> cards(main, 3).getChildCount() == 2);
        // Workout 2's first section counts on its card, and Continue opens the next one.
        takeTestQuest(tapWorkoutButton(mainScreen, "0 of 3 done"), 0, 3);
        mainScreen.restart().resume();
        assertEquals(1, tapWorkoutButton(mainScreen, "1 of 3 done").getIntExtra(WorkoutKeys.questIndexKey, -1));
    }
}
