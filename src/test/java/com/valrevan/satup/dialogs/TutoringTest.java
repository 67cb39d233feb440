/*
 * Drives MainActivity under Robolectric against a local backend that is started once for the
 * class, so every test talks to the same server. Before each test a fresh account is registered
 * over HTTP, stored in the app's session, and MainActivity is built already signed in. The tests
 * then click through the tutor tab, the scheduling and rating fragments and the call dialog, and
 * check the results both on screen and through direct HTTP calls made by call(). Nothing on screen
 * moves until the main looper is idled, and server replies are posted to that looper, so the
 * asynchronous steps are polled with waitFor.
 */
package com.valrevan.satup.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.valrevan.satup.ui.settings.SignedIn.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.nawdrawer.fragments.TutoringFragment;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tutoring against the local server: the tutor tab's cards, scheduling a session from a card
 * (with the pickers' and the send button's checks), rating a finished session, and the phone
 * button's call-tutor dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TutoringTest {
    /**
     * Base URL of the local backend, set once in pointAtLocalBackend and used by call() to build
     * every request.
     */
    private static String server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private User user;

    @BeforeClass
    public static void pointAtLocalBackend() {
        server = backend.LocalBackend.start();
        // The URL is published as a system property before any activity is built in
        // signInAndOpenMain.
        System.setProperty("satup.server.url", server);
    }

    @Before
    public void signInAndOpenMain() throws Exception {
        // System.nanoTime makes each test's email unique, so each test gets its own account and so
        // its own sessions and cards on the shared server.
        String body = call("POST", "/v1/account/register",
                "{\"username\":\"Sam\",\"email\":\"tutee" + System.nanoTime() + "@school.example\",\"password\":\"pw\"}", null);
        // The reply wraps the user in a "result" member, so it is parsed twice: first into a
        // JsonObject to pick out "result", then that element into a User.
        user = new Gson().fromJson(new Gson().fromJson(body, com.google.gson.JsonObject.class).get("result"), User.class);
        // The user goes into the session before the activity is built, so MainActivity starts
        // signed in.
        SBApplication.getCoreComponent().getSession().setUser(user, "email");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void closeMain() {
        // Runs the activity through pause, stop and destroy. The settings object is then taken off
        // the statically reached bus, which is shared by every test.
        controller.pause().stop().destroy();
        BusHolder.getBus().unregister(SBApplication.getCoreComponent().getSettings());
    }

    // (a) with the Tutor tab on, the tab shows the server's tutor card and weakness card; the
    // tutor card's change-session button opens the scheduling dialog on that session
    @Test
    public void tutorTabShowsTheServersCardsAndItsChangeButtonOpensScheduling() throws Exception {
        // Times are in epoch seconds. The session runs from one day ahead (+86400) to one day and
        // an hour ahead (+90000), so it is still upcoming.
        long now = System.currentTimeMillis() / 1000;
        requestSession(now + 86400, now + 90000);
        View tab = showTutorTab();
        // The cards come from the server, so the tab's texts are polled until the tutor card
        // shows.
        waitFor(() -> texts(tab).contains("Your tutor"));
        assertTrue(texts(tab).contains("Take a test to find your weak spots"));

        tab.findViewById(R.id.change_session_button).performClick();
        idle();
        SessionSchedulingFragment scheduling = scheduling();
        // The start field must read as a month name, a day, a comma, a four-digit year, then a
        // 12-hour time with AM or PM.
        assertTrue(scheduling.txtStart.getText().toString().matches("\\w+ \\d+, \\d{4} \\d+:\\d\\d [AP]M"));
    }

    // (b) the pickers refuse a start in the past and an end before the start, the send button
    // refuses an end that is not after the start; a valid pair is sent and confirmed
    @Test
    public void schedulingChecksThenSendsTheRequest() throws Exception {
        // A change_session action with no session id opens the scheduling fragment straight away.
        main.handleAction(new SBAction("change_session"));
        idle();
        SessionSchedulingFragment fragment = scheduling();
        Calendar yesterday = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        // Clicking the start field opens a date picker; choosing the date then opens a time
        // picker.
        fragment.txtStart.performClick();
        // Yesterday is refused with a toast and startDate stays null. The latest dialog is still a
        // date picker, so a second date can be chosen.
        pickDate(yesterday);
        assertEquals("Please select a future date", ShadowToast.getTextOfLatestToast());
        assertNull(fragment.startDate);
        pickDate(tomorrow);
        pickTime(10, 0);

        // The end is set to 9:00 tomorrow, before the 10:00 start, so the picker shows its toast.
        fragment.txtEnd.performClick();
        idle();
        pickDate(tomorrow);
        pickTime(9, 0);
        assertEquals("Please select a date after start time", ShadowToast.getTextOfLatestToast());
        // The send button keeps its own check as well: it refuses the pair and the result text
        // stays hidden.
        fragment.sendButton.performClick();
        idle();
        assertEquals("Please set the start time before end time", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.sendResult.getVisibility());

        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(11, 0);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The still-open time picker has just been moved to 11:00 and confirmed, making the pair
        // 10:00 to 11:00 tomorrow, so this click sends the request.
        fragment.sendButton.performClick();
        waitFor(() -> fragment.sendResult.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.session_scheduling_sent), fragment.sendResult.getText().toString());
        // The server's card now shows tomorrow's date with 10:00:00, which proves that the chosen
        // start time reached it.
        String cards = call("GET", "/v2/sat/tutor?card=true&user_id=" + user.getUserId(), null, user.getSecurityToken());
        assertTrue(cards, cards.contains("Next session: " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 10:00:00"));
    }

    // (b) a request that the server refuses brings the send button back, so the user can retry
    @Test
    public void aRefusedRequestShowsTheSendButtonAgain() throws Exception {
        // Parsed from JSON so that the action carries a session_id the server does not know, which
        // makes it refuse the request.
        main.handleAction(new Gson().fromJson("{\"type\":\"change_session\",\"session_id\":\"gone\"}", SBAction.class));
        idle();
        SessionSchedulingFragment fragment = scheduling();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        fragment.txtStart.performClick();
        pickDate(tomorrow);
        pickTime(10, 0);
        fragment.txtEnd.performClick();
        pickDate(tomorrow);
        pickTime(11, 0);
        fragment.sendButton.performClick();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A further second of looper time passes before the check, so the send button's return is
        // tested after any delayed UI step has run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, fragment.sendButton.getVisibility());
    }

    // (c) a finished session's rate_session card opens the rating dialog with the tutor and time;
    // stars then a comment are sent by the card's rating_config call, after which no card asks again
    @Test
    public void finishedSessionsCardOpensRatingThatIsSentToTheServer() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // A session from one to two seconds ahead. For example, with now = 1000 it runs 1001 to
        // 1002, and the sleep lasts until 1003000 ms, a second after it has ended.
        requestSession(now + 1, now + 2);
        Thread.sleep((now + 3) * 1000 - System.currentTimeMillis());
        showTutorTab();
        // The rating fragment is opened by the tab itself from the finished session's card, so the
        // test waits for its tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SessionRatingFragment") != null);
        SessionRatingFragment rating = (SessionRatingFragment) main.getSupportFragmentManager().findFragmentByTag("SessionRatingFragment");
        idle();
        assertEquals("Your tutor", rating.txtTutorName.getText().toString());
        assertTrue(rating.txtSessionDate.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Submitting with no stars keeps the star step. After 4 stars, submit moves on to the
        // comment step and hides the bar. The third submit sends stars and comment together.
        rating.btnSubmit.performClick();
        idle();
        assertEquals(View.VISIBLE, rating.ratingBar.getVisibility());
        rating.ratingBar.setRating(4);
        rating.btnSubmit.performClick();
        idle();
        assertEquals(View.GONE, rating.ratingBar.getVisibility());
        rating.commentEditText.setText("Clear explanations");
        rating.btnSubmit.performClick();
        // Polls the server until its card list no longer holds rate_session. The checked exception
        // is wrapped because a BooleanSupplier cannot throw one.
        waitFor(() -> {
            try {
                return !call("GET", "/v2/sat/tutor?card=true&user_id=" + user.getUserId(), null, user.getSecurityToken()).contains("rate_session");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    // (d) the tutor tab's phone button opens the call-tutor dialog, whose button dials the
    // tutoring line
    @Test
    public void tutorTabsPhoneButtonOpensTheCallDialogThatDials() {
        showTutorTab().findViewById(R.id.floating_action_button).performClick();
        idle();
        CallTutorDialog dialog = (CallTutorDialog) main.getSupportFragmentManager().findFragmentByTag("CallTutorDialog");
        // The dialog's button is found by its visible text through a search of the view tree.
        findByText(dialog.getView(), "Call Now").performClick();
        idle();
        // The dial intent is read from the activity's shadow rather than being started.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100", dial.getDataString());
    }

    // ---- helpers

    /** The main screen's Tutoring tab, after the cards are (re)loaded. */
    private View showTutorTab() {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page index 2 of the pager is the Tutoring tab. Idling lets its fragment attach before it
        // is searched for.
        idle();
        // Posting LoginCompletedEvent on the bus is what triggers the cards to load.
        BusHolder.getBus().post(new LoginCompletedEvent());
        // Returns the view of the first TutoringFragment found among the attached fragments; if
        // there is none, the test fails.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TutoringFragment)
                return f.getView();
        throw new AssertionError("no Tutoring tab");
    }

    private SessionSchedulingFragment scheduling() {
        // Fails the test if the scheduling fragment was never added under its tag.
        SessionSchedulingFragment fragment = (SessionSchedulingFragment) main.getSupportFragmentManager()
                .findFragmentByTag("SessionSchedulingFragment");
        assertFalse(fragment == null);
        return fragment;
    }

    private void requestSession(long start, long end) throws Exception {
        // Posted without an auth token. Times are epoch seconds, in the form the scheduling tests
        // use.
        call("POST", "/tutoring/session/request/", "{\"start_time\":" + start + ",\"end_time\":" + end
                + ",\"student_id\":\"" + user.getUserId() + "\"}", null);
    }

    private static void pickDate(Calendar day) {
        // Idles first, so a dialog opened by the click just before is showing. Calendar.MONTH is
        // zero-based on both sides, so it passes through unchanged.
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickTime(int hour, int minute) {
        // Does not idle first, because it always follows pickDate, which has already idled after
        // opening this dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first view in tree order whose text equals the given
     * text exactly, or null if none matches.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static String call(String method, String path, String body, String token) throws Exception {
        // Every request carries the SB-Token header; X-Auth-Token is added only when a token is
        // given. A null body sends none, as a GET requires.
        Request.Builder request = new Request.Builder().url(server + path)
                .header("SB-Token", "valrevan")
                .method(method, body == null ? null : RequestBody.create(MediaType.get("application/json"), body));
        if (token != null)
            request.header("X-Auth-Token", token);
        // The reply body is returned whatever the status code is, so failures show up in the
        // callers' asserts.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; server replies arrive on it. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds of wall time. Each round idles the looper, checks the
        // condition, then sleeps 100 ms so the server can answer.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            Thread.sleep(100);
        }
    }
}
