/*
 * Robolectric tests, run against the local server app, for the custom test design screen, the free
 * plan's limits and how a question's answers are cut and ordered. Before each test,
 * signInWithCategories registers a new user and puts the user and the server's SAT categories into
 * the session. Each test drives a screen with clicks and seekbar moves, then checks the Intent the
 * screen tried to start, which Robolectric records without launching it. The design and shown
 * helpers idle the main looper so that posted work and dialog commits have run before anything is
 * looked up.
 */
package com.valrevan.satup.practice.test;

import static com.valrevan.satup.practice.test.PracticeTestJobsTest.api;
import static com.valrevan.satup.practice.test.PracticeTestJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import backend.LocalBackend;

import com.google.gson.Gson;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.dialogs.PracticeOverlayDialog;
import com.valrevan.satup.dialogs.PrecisionDifficultyDialog;
import com.valrevan.satup.dialogs.PrecisionSubjectsDialog;
import com.valrevan.satup.dialogs.QuotaDepletedDialog;
import com.valrevan.satup.nawdrawer.fragments.DesignPracticeFragment;
import com.valrevan.satup.utils.TestKeys;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.test.Answer;
import com.valrevan.satup.webservice.datamodel.test.Question;
import com.valrevan.satup.webservice.datamodel.test.Test;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Designing a custom test, and the rules a practice test rests on: the free plan's limits and the
 * cut and order of a question's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PracticeTestJobsTest.LocalServerApp.class)
public class PracticeTestRulesTest {

    /** The plainest screen on BaseActivity, to hold the design screen. */
    public static class DesignHostActivity extends BaseActivity {
    }

    /**
     * The user registered for the current test; its id and token are used for the backend calls
     * and the subscription flag.
     */
    private User user;

    @Before
    public void signInWithCategories() throws IOException {
        // The nanoTime suffix gives each test a username and email that no earlier registration
        // used.
        String name = "designer" + System.nanoTime();
        HashMap<String, String> body = new HashMap<>();
        body.put("username", name);
        body.put("email", name + "@example.com");
        body.put("password", "secret12");
        // execute() runs the Retrofit call on the test thread, so the user is available before it
        // is stored in the session.
        user = api().register(body).execute().body().getUser();
        SBApplication.getCoreComponent().getSession().setUser(user, "email");
        // The server's categories are stored in the session before any screen is built, so the
        // design screen's list has groups to expand.
        SBApplication.getCoreComponent().getSession().setTestCategories(
                api().getTestCategory("sat", user.getSecurityToken(), user.getUserId()).execute().body().getResult());
    }


    /**
     * commitNow attaches the fragment at once. Idling the looper then runs the work the fragment
     * posted while it was created, so its view is ready to read.
     */
    private static DesignPracticeFragment design(DesignHostActivity host) {
        DesignPracticeFragment fragment = DesignPracticeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Dialogs committed by show() wait on the looper, so it is idled first. The lookup goes by
     * simple class name and returns null when no dialog with that tag is showing.
     */
    private static Fragment shown(DesignHostActivity host, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @org.junit.Test
    public void aPremiumUsersHarderTestDesignedFromTheMainScreenStartsOnTheChosenSubjectsWithHarderQuestions() throws Exception {
        // The user is marked subscribed before MainActivity is built, so the screen loads with
        // subjects and difficulty unlocked.
        LocalBackend.setSubscribed(user.getUserId(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's views arrive only after its backend data does, so the test polls for
        // them.
        waitUntil(() -> main.findViewById(R.id.design_your_own_textview) != null);
        main.findViewById(R.id.design_your_own_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.customize_test_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ExpandableListView) main.findViewById(R.id.test_category_List)).expandGroup(2);
        SeekBar difficulty = main.findViewById(R.id.difficulty_seekbar);
        difficulty.setProgress(40);
        // setProgress does not fire onStopTrackingTouch, and the screen acts on that callback, so
        // the listener is called by hand.
        shadowOf(difficulty).getOnSeekBarChangeListener().onStopTrackingTouch(difficulty);
        assertEquals("Harder", ((TextView) main.findViewById(R.id.difficulty_textview)).getText().toString());
        main.findViewById(R.id.select_subject_button).performClick();

        // getNextStartedActivity hands back the recorded Intent and clears it, so a later call
        // returns the next start or null.
        Intent test = shadowOf(main).getNextStartedActivity();
        assertEquals(TestKeys.STATE_NOT_STARTED, test.getIntExtra(TestKeys.testTypeKey, -1));
        assertEquals(Arrays.asList("test:math:algebra", "test:math:geometry"), test.getStringArrayListExtra(TestKeys.testContentKey));
        // Five of the six math questions: the easiest (ma-al-1) is left out, the hardest comes first.
        List<Question> questions = PracticeTestJobsTest.open(test).testData.test.getQuestions();
        assertEquals(5, questions.size());
        assertEquals("ma-ge-3", questions.get(0).getId());
        assertTrue(questions.stream().noneMatch(q -> q.getId().equals("ma-al-1")));
    }

    @org.junit.Test
    public void theFreePlanLocksSubjectsAndDifficultyAndRefusesALengthBeyondTheQuotaLeft() throws Exception {
        // The login event makes the app fetch the quota. The free plan's checks compare against
        // it, so the test waits until the session holds it.
        BusHolder.getBus().post(new LoginCompletedEvent());
        waitUntil(() -> SBApplication.getCoreComponent().getSession().getQuota() != null);
        // The bare host carries no subscription, so the design screen runs under the free plan.
        DesignHostActivity host = Robolectric.buildActivity(DesignHostActivity.class).setup().get();
        View screen = design(host).getView();
        ExpandableListView categories = screen.findViewById(R.id.test_category_List);
        categories.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();

        // On the free plan, picking a subject from the expanded group opens the subjects upsell
        // dialog and does not select the subject.
        categories.performItemClick(categories.getChildAt(1), 1, 0);
        assertNotNull(shown(host, PrecisionSubjectsDialog.class));

        SeekBar difficulty = screen.findViewById(R.id.difficulty_seekbar);
        difficulty.setProgress(40);
        shadowOf(difficulty).getOnSeekBarChangeListener().onStopTrackingTouch(difficulty);
        assertNotNull(shown(host, PrecisionDifficultyDialog.class));
        // The difficulty label stays unchanged because the move to Harder was refused.
        assertEquals("My Level", ((TextView) screen.findViewById(R.id.difficulty_textview)).getText().toString());

        SeekBar length = screen.findViewById(R.id.test_length_seekbar);
        // This bar asks for progress plus five questions. Progress 26 asks for 31, one more than
        // the quota allows, and progress 25 asks for 30, as the last assert shows.
        length.setProgress(26);
        screen.findViewById(R.id.select_subject_button).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNotNull(shown(host, QuotaDepletedDialog.class));
        length.setProgress(25);
        screen.findViewById(R.id.select_subject_button).performClick();
        assertEquals(30, shadowOf(host).getNextStartedActivity().getIntExtra(TestKeys.questionNumberKey, 0));
    }

    @org.junit.Test
    public void thePracticeOverlayMarksALengthBeyondTheQuotaLeftAndStartsOneWithinIt() throws Exception {
        // The finished test's results bring the quota it used into the session.
        PracticeTestJobsTest.finish(PracticeTestJobsTest.takeMathTest());
        // The test also waits for the solved count to reach four, the questions the finished math
        // test used, so that the overlay reads the updated quota.
        waitUntil(() -> SBApplication.getCoreComponent().getSession().getQuota() != null
                && SBApplication.getCoreComponent().getSession().getQuota().getSolved() == 4);
        DesignHostActivity host = Robolectric.buildActivity(DesignHostActivity.class).setup().get();
        // Gson's fromJson parses leniently, so it accepts the single quotes. max_length bounds the
        // overlay's length bar.
        SBAction math = new Gson().fromJson("{'type':'practice','title':'Math','max_length':40,'paths':['test:math']}", SBAction.class);
        host.showDialogFragment(PracticeOverlayDialog.newInstance(math));
        View overlay = shown(host, PracticeOverlayDialog.class).getView();
        SeekBar length = overlay.findViewById(R.id.test_length_seekbar);
        TextView start = overlay.findViewById(R.id.start_test_button);

        // Here too the count is progress plus five. Progress 22 gives 27, which is over the quota
        // and relabels the button. Progress 21 gives 26, which is allowed and is the count passed
        // on at the end.
        length.setProgress(22);
        assertEquals("27", ((TextView) overlay.findViewById(R.id.test_length_counter)).getText().toString());
        assertEquals("Over Quota", start.getText().toString());
        length.setProgress(21);
        start.performClick();
        Intent test = shadowOf(host).getNextStartedActivity();
        assertEquals(26, test.getIntExtra(TestKeys.questionNumberKey, 0));
        assertEquals(Arrays.asList("test:math"), test.getStringArrayListExtra(TestKeys.testContentKey));
    }

    @org.junit.Test
    public void answersAreCutToFourDistractorsAndTheRightOneInAnOrderSetByTheQuestionId() throws Exception {
        // The template's %s sets the first question's id. That question has seven answers with c
        // as the right one; the second has three, fewer than the cut keeps.
        String json = "{'id':'t-cut','questions':[{'id':'%s','type':'multiple-choice','text':'?','answers':["
                + "{'id':'a','text':'A'},{'id':'b','text':'B'},{'id':'c','text':'C','correct':true},{'id':'d','text':'D'},"
                + "{'id':'e','text':'E'},{'id':'f','text':'F'},{'id':'g','text':'G'}]},"
                + "{'id':'q-short','type':'multiple-choice','text':'?','answers':[{'id':'x','text':'X'},{'id':'y','text':'Y','correct':true},{'id':'z','text':'Z'}]}]}";

        // Each call parses a new Test, so every run starts from all seven answers.
        List<String> first = answerIds(new Gson().fromJson(String.format(json, "q-seven"), Test.class), 0);
        assertEquals(5, first.size());
        assertTrue(first.contains("c"));
        // The same question id gives the same five answers in the same order.
        assertEquals(first, answerIds(new Gson().fromJson(String.format(json, "q-seven"), Test.class), 0));
        // A question with three answers keeps all three in their original order.
        assertEquals(Arrays.asList("x", "y", "z"), answerIds(new Gson().fromJson(String.format(json, "q-seven"), Test.class), 1));
        boolean otherOrder = false;
        // At least one of four other ids must give a different order, which shows that the order
        // depends on the id.
        for (String id : new String[]{"q-1", "q-2", "q-3", "q-4"})
            otherOrder |= !first.equals(answerIds(new Gson().fromJson(String.format(json, id), Test.class), 0));
        assertTrue(otherOrder);
        // The right answer can take the last of the five slots too.
        assertEquals("c", answerIds(new Gson().fromJson(String.format(json, "q-0"), Test.class), 0).get(4));
    }

    /** The answer ids of one question as the test screen keeps them once the test is ready. */
    private static List<String> answerIds(Test test, int question) {
        // A TestActivity built with no intent is handed the parsed test through onTestReady, so
        // the server plays no part.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.onTestReady(test);
        List<String> ids = new ArrayList<>();
        for (Answer answer : activity.testData.test.getQuestions().get(question).getAnswers())
            ids.add(answer.getId());
        return ids;
    }
}
