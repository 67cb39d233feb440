/*
 * End-to-end Robolectric tests of TestActivity, each with a newly registered user, in an app whose
 * REST services point at the local backend. Helpers open a test from an intent, move the pager to
 * a question, answer by question id, and finish through the finish page to the results screen. The
 * tests cover answering, flagging and drawer moves, and grading followed by review. They also
 * cover a send still pending when the screen is rebuilt and reopening a past test from the main
 * screen. The remaining tests cover question DNA and rating, the side tools, the timed countdown,
 * and the retake reminder.
 */
package com.valrevan.satup.practice.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import backend.LocalBackend;

import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.TestSBApplication;
import com.valrevan.satup.cards.views.SBCardBarItem;
import com.valrevan.satup.dialogs.RateQuestionFragment;
import com.valrevan.satup.services.DiagnosticReminderNotificationService;
import com.valrevan.satup.ui.calculator.StartCalculatorActivity;
import com.valrevan.satup.utils.TestKeys;
import com.valrevan.satup.utils.WorkoutKeys;
import com.valrevan.satup.webservice.common.RestAdapterV2;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.WorkoutData;
import com.valrevan.satup.webservice.datamodel.test.Answer;
import com.valrevan.satup.webservice.datamodel.test.Question;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The practice-test jobs, each driven through TestActivity and its screens against the
 * local backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PracticeTestJobsTest.LocalServerApp.class)
public class PracticeTestJobsTest {

    /** The app, pointed at the local backend before it builds its REST services. */
    public static class LocalServerApp extends TestSBApplication {
        @Override
        public void onCreate() {
            // The property is read while super.onCreate builds the services, so it has to be set
            // before that call.
            System.setProperty("satup.server.url", LocalBackend.start());
            super.onCreate();
        }
    }


    private User user;

    @Before
    public void signIn() throws IOException {
        // The nanoTime suffix gives every test its own username and email, so registering does not
        // collide with users left on the server by earlier tests.
        String name = "taker" + System.nanoTime();
        HashMap<String, String> body = new HashMap<>();
        body.put("username", name);
        body.put("email", name + "@example.com");
        body.put("password", "secret12");
        // The registered user goes into the session, so later screens and API calls act as that
        // user.
        user = api().register(body).execute().body().getUser();
        SBApplication.getCoreComponent().getSession().setUser(user, "email");
    }

    static RestAdapterV2 api() {
        return SBApplication.getCoreComponent().getRestAdapterV2();
    }

    /**
     * Like FlashCardTest.idleUntil, but it runs queued looper work without advancing the clock. It
     * makes up to 500 rounds with a 10 ms real sleep each, about 5 seconds, then asserts the
     * condition.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * length is the number of questions requested, and the paths name the content the test draws
     * them from.
     */
    static Intent practiceIntent(int length, String... paths) {
        return new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra(TestKeys.testTypeKey, TestKeys.STATE_NOT_STARTED)
                .putExtra(TestKeys.questionNumberKey, length)
                .putStringArrayListExtra(TestKeys.testContentKey, new ArrayList<>(Arrays.asList(paths)));
    }

    /** Opens the test the intent names, waits for it and starts it. */
    static TestActivity open(Intent intent) throws InterruptedException {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        // The start button is pressed only after the test data has loaded.
        waitUntil(() -> activity.testData.test != null);
        activity.findViewById(R.id.start_practice_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static QuestionFragment page(TestActivity activity, int index) {
        activity.viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are tagged as the activity's fragment tag followed by the index. The lookup finds
        // a page only after the pager has created it, which is why the looper is idled first.
        return (QuestionFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getFragmentTag() + index);
    }

    /**
     * Positions come from the loaded question list, not from the order of the content paths. An
     * unknown id throws AssertionError.
     */
    static int indexOf(TestActivity activity, String questionId) {
        ArrayList<Question> questions = activity.testData.test.getQuestions();
        for (int i = 0; i < questions.size(); i++)
            if (questions.get(i).getId().equals(questionId))
                return i;
        throw new AssertionError("no question " + questionId);
    }

    /** Taps the right (or a wrong) choice of a multiple-choice question. */
    static void choose(TestActivity activity, String questionId, boolean right) {
        int index = indexOf(activity, questionId);
        ArrayList<Answer> answers = activity.testData.test.getQuestions().get(index).getAnswers();
        // Takes the first answer whose correct flag equals right. If none matches, choice runs
        // past the list and get throws.
        int choice = 0;
        while (answers.get(choice).getCorrect() != right)
            choice++;
        page(activity, index).answerListView.getChildAt(choice).performClick();
    }

    static void type(TestActivity activity, String questionId, String text) {
        page(activity, indexOf(activity, questionId)).editAnswer.setText(text);
    }

    /**
     * All six math questions: two right (one a grid-in typed as another form of its number), two
     * wrong, two skipped.
     */
    static TestActivity takeMathTest() throws InterruptedException {
        // Length 6 over the two math paths loads the six questions that the answers below refer to
        // by id.
        TestActivity activity = open(practiceIntent(6, "test:math:algebra", "test:math:geometry"));
        choose(activity, "ma-al-1", true);
        type(activity, "ma-al-2", "2.50");
        choose(activity, "ma-al-3", false);
        type(activity, "ma-ge-2", "49");
        return activity;
    }

    static Intent finish(TestActivity activity) throws InterruptedException {
        // The question count is one past the last question's index, which is the finish page that
        // follows the questions in the pager.
        int last = activity.testData.test.getQuestions().size();
        activity.viewPager.setCurrentItem(last);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getFinishFragment().getView().findViewById(R.id.finish_button_at_finish_page).performClick();
        // The results screen starts asynchronously, so the helper waits for a started intent and
        // then pops it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void takingATestRecordsChoicesGridInBookmarksAndMovesByTheDrawer() throws InterruptedException {
        TestActivity activity = open(practiceIntent(3, "test:math:algebra"));
        assertEquals(3, activity.testData.test.getQuestions().size());
        // The title shows the 1-based position over the question count.
        assertEquals("1 / 3", activity.toolbar.getTitle().toString());

        choose(activity, "ma-al-1", true);
        int choice = indexOf(activity, "ma-al-1");
        // The recorded selected index must equal the correct answer's position in that question's
        // answer list.
        assertEquals(activity.testData.test.getQuestions().get(choice).getAnswers().indexOf(
                activity.testData.test.getQuestions().get(choice).getCorrectAnswer()), activity.testData.pages.get(choice).getSelectedIndex());
        type(activity, "ma-al-2", "2.5");
        // A grid-in answer becomes the page's label exactly as typed.
        assertEquals("2.5", activity.testData.pages.get(indexOf(activity, "ma-al-2")).getLabel());

        shadowOf(Looper.getMainLooper()).idle();
        activity.toolbar.getMenu().performIdentifierAction(R.id.flag_menuitem, 0);
        // After the flag action, the current page, which is the grid-in just typed, reports as
        // answered.
        assertTrue(activity.testData.pages.get(activity.viewPager.getCurrentItem()).isAnswered());

        // Selecting drawer item 2 moves to the third question. The answer rate "2/3" counts the
        // two answered questions out of three.
        activity.onItemSelected(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("3 / 3", activity.toolbar.getTitle().toString());
        assertEquals("2/3", activity.getAnswerRate());
    }

    @Test
    public void finishingGradesTheAnswersSendsThemAndShowsTheResultsThenTheReview() throws Exception {
        TestActivity activity = takeMathTest();
        Intent results = finish(activity);
        assertEquals(TestStatActivity.class.getName(), results.getComponent().getClassName());

        // Grading is checked against the server's own stats: the basic_results card of the
        // submitted test shows 2 correct, 2 wrong and 2 skipped.
        Card[] cards = api().getTestStat("sat", user.getSecurityToken(), activity.testData.test.getTestID(), user.getUserId(), true)
                .execute().body().getCards();
        Card stats = Arrays.stream(cards).filter(c -> "basic_results".equals(c.getType())).findFirst().get();
        assertEquals(2, stats.getStat().getCorrect());
        assertEquals(2, stats.getStat().getWrong());
        assertEquals(2, stats.getStat().getSkipped());

        TestStatActivity stat = Robolectric.buildActivity(TestStatActivity.class, results).setup().get();
        assertEquals(stat.getString(R.string.test_results_title), stat.toolbar.getTitle().toString());
        // shownText flattens the results layout so the score "2/6", and the skipped label followed
        // by 2, can be found in one string.
        assertTrue(shownText(stat.findViewById(R.id.container_layout)).contains("2/6"));
        assertTrue(shownText(stat.findViewById(R.id.container_layout)).contains(stat.getString(R.string.results_skipped) + "\n2\n"));

        // Handing RESULT_OK back from the results screen puts TestActivity into review mode, where
        // the title ends with the question's outcome.
        shadowOf(activity).receiveResult(results, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.testData.reviewMode);
        activity.onItemSelected(indexOf(activity, "ma-al-3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.toolbar.getTitle().toString().endsWith("(wrong)"));
        activity.onItemSelected(indexOf(activity, "ma-ge-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.toolbar.getTitle().toString().endsWith("(skipped)"));
    }

    /**
     * Walks the tree depth first, in child order, adding each TextView's text and a newline; other
     * views add nothing themselves. A label and its value in adjacent TextViews therefore read as
     * "label\nvalue\n".
     */
    static String shownText(android.view.View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                text.append(shownText(((android.view.ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    @Test
    public void resultsStillBeingSentWhenTheScreenIsRebuiltAreSentAndShown() throws Exception {
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class, practiceIntent(2, "test:writing:conventions")).setup();
        waitUntil(() -> screen.get().testData.test != null);
        screen.get().findViewById(R.id.start_practice_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is saved while its send is on the way, before the send reaches the server.
        screen.get().testData.sendingResult = true;
        android.os.Bundle saved = new android.os.Bundle();
        screen.pause().stop().saveInstanceState(saved);
        // The rebuilt activity restores from that bundle. It is expected to send the results
        // itself and start TestStatActivity.
        TestActivity rebuilt = Robolectric.buildActivity(TestActivity.class, screen.getIntent()).setup(saved).get();
        waitUntil(() -> shadowOf(rebuilt).peekNextStartedActivity() != null);
        assertEquals(TestStatActivity.class.getName(), shadowOf(rebuilt).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPastTestOpensInReviewFromTheMainScreenWithItsAnswersAndShowsItsResults() throws Exception {
        // The test is taken from an open main screen, which shows its past-test card on return.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Waits for the main screen's content to load before pausing it.
        waitUntil(() -> main.findViewById(R.id.design_your_own_textview) != null);
        screen.pause().stop();
        TestActivity first = takeMathTest();
        // The latest dialog is a helper with a "Start Test" button, shown when the test opens. It
        // is dismissed here, and the later check that it is still the latest dialog shows that
        // reopening the past test shows no new one.
        Dialog helper = ShadowDialog.getLatestDialog();
        assertEquals("Start Test", ((android.support.v7.app.AlertDialog) helper).getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        helper.dismiss();
        finish(first);
        // Restarting the main screen lets it show the past test's card, whose review button opens
        // the test again.
        screen.restart().resume();
        waitUntil(() -> main.findViewById(R.id.buttonReview) != null);
        main.findViewById(R.id.buttonReview).performClick();
        TestActivity activity = open(shadowOf(main).getNextStartedActivity());
        assertEquals(helper, ShadowDialog.getLatestDialog());
        assertTrue(activity.testData.reviewMode);
        Question right = activity.testData.test.getQuestions().get(indexOf(activity, "ma-al-1"));
        assertEquals(right.getAnswers().indexOf(right.getCorrectAnswer()), activity.testData.pages.get(indexOf(activity, "ma-al-1")).getSelectedIndex());
        // A selected index of -1 marks a multiple-choice question left unanswered.
        assertEquals(-1, activity.testData.pages.get(indexOf(activity, "ma-ge-1")).getSelectedIndex());
        activity.onItemSelected(indexOf(activity, "ma-ge-2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.toolbar.getTitle().toString().endsWith("(skipped)"));

        Intent results = finish(activity);
        assertEquals(TestStatActivity.class.getName(), results.getComponent().getClassName());
    }

    /**
     * Fragments here are tagged with their class's simple name. The looper is idled first so
     * pending transactions have been applied.
     */
    static Fragment shown(TestActivity activity, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void questionDnaShowsTheServersCardsAndARatingIsSent() throws Exception {
        TestActivity activity = takeMathTest();
        shadowOf(activity).receiveResult(finish(activity), android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        activity.viewPager.setCurrentItem(indexOf(activity, "ma-al-1"));
        activity.findViewById(R.id.dna_view).performClick();
        QuestionDNAFragment dna = (QuestionDNAFragment) shown(activity, QuestionDNAFragment.class);
        waitUntil(() -> ((android.view.ViewGroup) dna.getView().findViewById(R.id.container_layout)).getChildCount() > 0);
        // How students answered: the bars are as wide as their values, the one answer taken (1.0)
        // against the choices not taken (0, drawn with a weight of 2).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.view.ViewGroup bars = dna.getView().findViewById(R.id.card_body_layout);
        int[] widths = new int[bars.getChildCount()];
        for (int i = 0; i < widths.length; i++)
            widths[i] = ((SBCardBarItem) bars.getChildAt(i)).viewPercentile.getWidth();
        Arrays.sort(widths);
        // Sorted, the smallest width must be 2/100 of the largest, using integer division. For
        // example, a widest bar of 500 px gives 500 * 2 / 100 = 10 px.
        assertEquals(widths[widths.length - 1] * 2 / 100, widths[0]);

        dna.getView().findViewById(R.id.card_button).performClick();
        RateQuestionFragment rate = (RateQuestionFragment) shown(activity, RateQuestionFragment.class);
        ((android.widget.RatingBar) rate.getView().findViewById(R.id.ratingBar)).setRating(4);
        rate.getView().findViewById(R.id.buttonSubmit).performClick();
        // Waits until the rating dialog has removed itself after submitting.
        waitUntil(() -> !rate.isAdded());
        // The server counts the question's ratings: once the app's has arrived, the next is the second.
        HashMap<String, Object> second = new HashMap<>(), body = new HashMap<>();
        second.put("question_id", activity.testData.test.getQuestions().get(activity.viewPager.getCurrentItem()).getId());
        second.put("rating", 2);
        body.put("rate", second);
        // With the app's rating of 4 and this one of 2, the reply reports two ratings with an
        // average of (4 + 2) / 2 = 3.0.
        String reply = api().getQuestionRate("sat", user.getSecurityToken(), user.getUserId(), body).execute().body().string();
        assertTrue(reply, reply.contains("\"ratings\":2,\"average\":3.0"));
    }

    @Test
    public void scratchPadCalculatorAndReportOpenBesideAQuestion() throws Exception {
        TestActivity activity = open(practiceIntent(2, "test:writing:conventions"));
        activity.findViewById(R.id.scratch_pad_view).performClick();
        // The scratch pad opens as a DrawingFragment, and its close button removes it again.
        DrawingFragment pad = (DrawingFragment) shown(activity, DrawingFragment.class);
        pad.getView().findViewById(R.id.button_close).performClick();
        assertEquals(null, shown(activity, DrawingFragment.class));

        activity.findViewById(R.id.calculator_view).performClick();
        // The calculator button launches StartCalculatorActivity.
        assertEquals(StartCalculatorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.report_imageview).performClick();
        android.support.v7.app.AlertDialog reasons = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the first report reason flags the current page.
        reasons.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.testData.pages.get(activity.viewPager.getCurrentItem()).isFlagged());
    }

    /** The first, timed section of the diagnostic workout, as its quest opens it. */
    Intent diagnosticSection() throws IOException {
        // Builds a continue intent for the first workout's first quest, with isFltKey set and the
        // quest's index and the total quest count.
        WorkoutData workout = api().getFullWorkout("sat", user.getSecurityToken(), user.getUserId(), true)
                .execute().body().getResult().getWorkoutData()[0];
        return new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra(TestKeys.testTypeKey, TestKeys.STATE_CONTINUE)
                .putExtra(TestKeys.isFltKey, true)
                .putExtra(WorkoutKeys.workoutIdKey, workout.getId())
                .putExtra(WorkoutKeys.workoutTypeKey, workout.getType())
                .putExtra(WorkoutKeys.questIdKey, workout.getQuests()[0].getId())
                .putExtra(WorkoutKeys.questIndexKey, 0)
                .putExtra(WorkoutKeys.totalQuestNumberKey, workout.getQuests().length);
    }

    static int secondsLeft(TestActivity activity) {
        String shown = activity.txtCountDownDuration.getText().toString();
        // Parses the countdown as mm:ss: two digits of minutes, then the seconds after the colon
        // at index 2. For example, "12:05" gives 12 * 60 + 5 = 725. Text in any other form breaks
        // the parse.
        return Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(3));
    }

    @Test
    public void aTimedSectionsCountdownGoesOnWhenTheUserComesBackFromAnotherScreen() throws Exception {
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class, diagnosticSection()).setup();
        TestActivity activity = screen.get();
        waitUntil(() -> activity.testData.test != null);
        activity.findViewById(R.id.start_practice_button).performClick();
        // Two simulated seconds of countdown run before the screen goes through pause, stop,
        // restart and resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.pause().stop().restart().resume();
        int left = secondsLeft(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(secondsLeft(activity) < left);

        // Turning the device keeps the time left too, give or take the second a new countdown starts on.
        left = secondsLeft(activity);
        screen.recreate();
        // The delta of 1 is the allowed slack in seconds.
        assertEquals(left, secondsLeft(screen.get()), 1);
    }

    @Test
    public void backOnADiagnosticSectionSetsARetakeReminderThatFiresItsNotification() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, diagnosticSection()).setup().get();

        // Back on a diagnostic section asks for confirmation. Accepting leads to a date picker and
        // then a time picker for the reminder.
        activity.onBackPressed();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The reminder is set for tomorrow at 9:30.
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 30);
        java.text.SimpleDateFormat minute = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Trigger times are compared as minute-precision strings, so the seconds and milliseconds
        // of the stored time do not matter.
        assertEquals(minute.format(when.getTime()), minute.format(new java.util.Date(alarm.triggerAtTime)));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The alarm's saved intent is delivered by hand to the reminder service. That service must
        // then post notification 5111.
        Robolectric.buildService(DiagnosticReminderNotificationService.class, fired).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(5111));
    }
}
