/*
 * Tests each way of signing up or in, starting from the screens a user sees: email register,
 * login, reset and the form's own checks, Google and Facebook, and Branch referral and
 * parent-invite links, plus the reminders set when a user leaves without signing in. The backend
 * is started once for the class, the tutorial is marked as seen before each test, and the Google
 * account, Facebook token and Branch params are cleared after each test so they cannot leak into
 * the next. A test fills fields and clicks, then waitFor advances the main looper until a next
 * activity starts or a message appears. Effects on the server are checked over plain
 * HttpURLConnection calls. Emails are made unique by a shared counter plus nanoTime.
 */
package com.valrevan.satup.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.services.ComeBackAndSignInService;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.branch.referral.Branch;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * Sign-up and sign-in from FirstScreen against the local backend: email register, login and reset,
 * Google and Facebook through the SDK stand-ins, and Branch referral / parent-invite links.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Counter shared by all tests. It keeps emails and Facebook user ids distinct within a run.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static String server;

    @BeforeClass
    public static void pointAtLocalBackend() {
        server = backend.LocalBackend.start();
        System.setProperty("satup.server.url", server);
    }

    @Before
    public void pastTheTutorial() {
        SBApplication.getInstance().setFirstLaunch(false);
    }

    @After
    public void forgetSdkAccounts() {
        // Clears what the tests hand to the Google, Facebook and Branch SDK classes, so that a
        // later test's FirstScreen does not act on it.
        GoogleAuthUtil.setAccount(null, null);
        AccessToken.setCurrentAccessToken(null);
        Branch.setReferringParams(null);
    }

    // (a) register with a parent email and phone: the user is stored, the parent is invited and
    // the phone added, then the main screen opens.
    @Test
    public void emailRegisterInvitesParentAndAddsPhone() throws Exception {
        String email = newEmail("reg"), parent = newEmail("parent");
        LoginOrRegisterScreenActivity screen = loginScreen(false);
        type(screen, R.id.username_edittext, "Robin");
        type(screen, R.id.email_edittext, email);
        type(screen, R.id.password_edittext, "secret");
        type(screen, R.id.parent_email_edittext, parent);
        // The phone is typed with punctuation and is checked on the server in the +1 form with
        // digits only.
        type(screen, R.id.parent_phone_edittext, "(650) 253-0000");
        click(screen, R.id.email_login_or_register_button);

        assertOpensMain(screen);
        User user = SBApplication.getCoreComponent().getSession().getUser();
        assertEquals(email, user.getEmail());
        // This call() takes the token before the body, the reverse of the order in the other test
        // class's helper.
        String profile = call("GET", "/v1/sat/profile/get?user_id=" + user.getUserId(), user.getSecurityToken(), null);
        assertTrue(profile, profile.contains("\"parent_email\":\"" + parent + "\""));
        assertTrue(profile, profile.contains("\"parent_phone\":\"+16502530000\""));
    }

    // (b) email login, then the reset mode on a second screen
    @Test
    public void emailLoginAndPasswordReset() throws Exception {
        String email = newEmail("login");
        // Registered straight on the server, so that login has an account to find.
        registerOnServer(email, "pw1");

        LoginOrRegisterScreenActivity login = loginScreen(true);
        type(login, R.id.email_edittext, email);
        type(login, R.id.password_edittext, "pw1");
        click(login, R.id.email_login_or_register_button);
        assertOpensMain(login);
        assertEquals(email, SBApplication.getCoreComponent().getSession().getUser().getEmail());

        // A second screen in login mode. The forgot-password link switches it to reset mode, which
        // sends the email from the same button.
        LoginOrRegisterScreenActivity reset = loginScreen(true);
        click(reset, R.id.forgot_password_textview);
        type(reset, R.id.email_edittext, email);
        click(reset, R.id.email_login_or_register_button);
        waitFor(() -> message(reset).equals(reset.getString(R.string.check_your_email)));
        // Two seconds of looper time after the message lets the screen finish on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(reset.isFinishing());
    }

    // (c) Google and Facebook: the account and token a test gives to the stand-ins reach the server
    @Test
    public void googleAndFacebookSignIn() {
        String googleEmail = newEmail("google");
        // The account email and token given here are what the Google button signs in with. The
        // stored user's login source is then 2, and Facebook's below is 1.
        GoogleAuthUtil.setAccount(googleEmail, "google-token");
        FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
        click(first, R.id.google_sign_in_button);
        assertOpensMain(first);
        User user = SBApplication.getCoreComponent().getSession().getUser();
        assertEquals(googleEmail, user.getEmail());
        assertEquals(2, user.getLoginSource());

        // The user is cleared so that the second FirstScreen shows its buttons instead of going
        // straight on.
        SBApplication.getCoreComponent().getSession().setUser(null, null);
        // The user id is 100000 plus the counter, for example 100001, so that each run's Facebook
        // account is new.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", String.valueOf(100000 + COUNT.incrementAndGet())));
        FirstScreen second = Robolectric.buildActivity(FirstScreen.class).setup().get();
        click(second, R.id.facebook_login_button);
        assertOpensMain(second);
        assertEquals(1, SBApplication.getCoreComponent().getSession().getUser().getLoginSource());
    }

    // (d) a referral link opens the referral screen and keeps its metadata; signing up there links
    // the invite, and the main screen later sends the metadata (join)
    @Test
    public void referralLinkSignUpAndJoin() throws Exception {
        // Referral params carrying an invite id, an observer's name, the survey's student name and
        // metadata. FirstScreen routes them to ReferralLoginActivity and keeps the metadata as a
        // JSON string on the application.
        Branch.setReferringParams(new JSONObject("{\"invite_id\":\"inv-7\",\"observer\":{\"name\":\"Pat Lee\"},"
                + "\"survey\":{\"answers\":{\"answers\":{\"student_name_info\":[{\"first_name\":\"sam\",\"last_name\":\"lee\"}]}}},"
                + "\"metadata\":{\"campaign\":\"spring\"}}"));
        FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
        Intent referral = shadowOf(first).getNextStartedActivity();
        assertEquals(ReferralLoginActivity.class.getName(), referral.getComponent().getClassName());
        assertEquals("{\"campaign\":\"spring\"}", SBApplication.getInstance().getBranchMetaData());

        // The params are cleared before the referral screen is built. Its fields are then checked
        // against the referral data: the survey's lowercase first and last names come out
        // capitalised and joined by a space.
        Branch.setReferringParams(null);
        ReferralLoginActivity screen = Robolectric.buildActivity(ReferralLoginActivity.class, referral).setup().get();
        assertEquals("Pat Lee", text(screen, R.id.txt_parent_fullname));
        assertEquals("Sam Lee", text(screen, R.id.et_fullname));
        type(screen, R.id.et_email, newEmail("referred"));
        type(screen, R.id.et_password, "pw");
        click(screen, R.id.btn_action);
        assertOpensMain(screen);
        // Signing up links the invite; the app logs that under the PrepApp tag, which is polled
        // for.
        waitFor(() -> ShadowLog.getLogsForTag("PrepApp").stream().anyMatch(l -> l.msg.equals("p2s Referral connection established")));

        // Only create() is run. The new main screen sends the stored metadata, after which the
        // application's copy becomes null.
        Robolectric.buildActivity(MainActivity.class).create();
        waitFor(() -> SBApplication.getInstance().getBranchMetaData() == null);
    }

    // (d) a parent-invite link opens the email screen in invite mode with the student's email
    @Test
    public void parentInviteLinkRegistersTheStudent() throws Exception {
        String student = newEmail("student");
        // Params naming a parent email and a student who has not joined make FirstScreen open the
        // email screen in invite mode.
        Branch.setReferringParams(new JSONObject().put("parent_email", "mum@home.example")
                .put("student", new JSONObject().put("email", student).put("has_joined", false)));
        FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
        Intent invite = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginOrRegisterScreenActivity.class.getName(), invite.getComponent().getClassName());

        Branch.setReferringParams(null);
        LoginOrRegisterScreenActivity screen = Robolectric.buildActivity(LoginOrRegisterScreenActivity.class, invite).setup().get();
        assertEquals(student, text(screen, R.id.email_edittext));
        // In invite mode the student's email is filled in and locked.
        assertFalse(screen.findViewById(R.id.email_edittext).isEnabled());
        type(screen, R.id.username_edittext, "Sam");
        type(screen, R.id.password_edittext, "pw");
        click(screen, R.id.email_login_or_register_button);
        assertOpensMain(screen);
        assertEquals(student, SBApplication.getCoreComponent().getSession().getUser().getEmail());
    }

    // Leaving FirstScreen without signing in sets the 1, 3 and 7 day reminders; each starts the
    // come-back service, which shows the sign-up notification. Signing in cancels them.
    @Test
    public void leavingWithoutSigningInSchedulesComeBackReminders() {
        // Building FirstScreen and taking it all the way to destroy, with no user stored, sets the
        // three reminders.
        Robolectric.buildActivity(FirstScreen.class).setup().pause().stop().destroy();
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(3, scheduled.size());
        long day = Duration.ofDays(1).toMillis(), now = System.currentTimeMillis();
        // The third alarm fires about seven days on: its offset divided by 86400000 ms rounds to
        // 7.
        assertEquals(7, Math.round((scheduled.get(2).getTriggerAtMs() - now) / (double) day));

        // The saved intent of the first alarm's PendingIntent starts the come-back service by
        // hand, which posts exactly one notification.
        Intent reminder = shadowOf(scheduled.get(0).operation).getSavedIntent();
        Robolectric.buildService(ComeBackAndSignInService.class, reminder).create().startCommand(0, 1);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());

        FirstScreen signedIn = Robolectric.buildActivity(FirstScreen.class).setup().get();
        // Passing true here cancels every reminder and removes the notification, as the two checks
        // show.
        signedIn.openMainActivity(true, 0, null);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(notifications).size());
    }

    // The form's own checks refuse empty and malformed emails and a parent email equal to the
    // user's before any call: nothing reaches the server, so no user is stored and no message
    // of the server's replaces the local one.
    @Test
    public void formRefusesBadEmailsBeforeAnyCall() {
        String own = newEmail("same");
        // Each case holds email, parent email and the expected message's resource id, stored as a
        // string and parsed back with Integer.parseInt. The third case uses the user's own email
        // as the parent's.
        String[][] cases = {
                {"", "", R.string.error_message_noemail + ""},
                {"not-an-email", "", R.string.enter_valid_email + ""},
                {own, own, R.string.same_email_error + ""},
        };
        for (String[] c : cases) {
            LoginOrRegisterScreenActivity screen = loginScreen(false);
            type(screen, R.id.username_edittext, "Robin");
            type(screen, R.id.email_edittext, c[0]);
            type(screen, R.id.password_edittext, "pw");
            type(screen, R.id.parent_email_edittext, c[1]);
            click(screen, R.id.email_login_or_register_button);
            // Waits 300 ms, so that a call which should not have been made would have had time to
            // answer and change the message or start an activity.
            settle();
            assertEquals(screen.getString(Integer.parseInt(c[2])), message(screen));
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        LoginOrRegisterScreenActivity login = loginScreen(true);
        type(login, R.id.email_edittext, "not-an-email");
        type(login, R.id.password_edittext, "pw");
        click(login, R.id.email_login_or_register_button);
        settle();
        assertEquals(login.getString(R.string.enter_valid_email), message(login));
        // No user is stored after the refused login either, which shows no call got through.
        assertNull(SBApplication.getCoreComponent().getSession().getUser());
    }

    @Test
    public void wrongPasswordShowsTheServersReason() throws Exception {
        String email = newEmail("wrong");
        registerOnServer(email, "right");
        LoginOrRegisterScreenActivity screen = loginScreen(true);
        type(screen, R.id.email_edittext, email);
        type(screen, R.id.password_edittext, "wrong");
        click(screen, R.id.email_login_or_register_button);
        // The server's refusal text replaces the form's message; no user is stored.
        waitFor(() -> message(screen).equals("Wrong email or password"));
        assertNull(SBApplication.getCoreComponent().getSession().getUser());
    }

    private static String newEmail(String who) {
        // Prefix, counter and nanoTime together, so no two calls return the same address.
        return who + COUNT.incrementAndGet() + "." + System.nanoTime() + "@school.example";
    }

    private static LoginOrRegisterScreenActivity loginScreen(boolean loginMode) {
        // isLoginModeActive picks login (true) or register (false) mode.
        Intent intent = new Intent().putExtra("isLoginModeActive", loginMode);
        return Robolectric.buildActivity(LoginOrRegisterScreenActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks like a user: ButterKnife ignores a click until the previous one has been handled. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String message(LoginOrRegisterScreenActivity screen) {
        return text(screen, R.id.error_message_textview);
    }

    private static void assertOpensMain(Activity screen) {
        // peek leaves the intent in place while polling; get then takes it, so it is checked only
        // once.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the main looper, whose clock moves on, until the condition holds (server calls answer on it). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Checks before each round and fails after 10 seconds of wall time. Each round moves the
        // looper clock 100 ms and sleeps 10 ms so that server replies can arrive.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Gives a call that should not have been made the time to answer. */
    private static void settle() {
        // Waits for 300 ms of wall time to pass, running the looper the whole time.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void registerOnServer(String email, String password) throws Exception {
        // A null token and a JSON body, matching this class's parameter order of token first, then
        // body.
        call("POST", "/v1/account/register", null,
                new JSONObject().put("username", "Sam").put("email", email).put("password", password).toString());
    }

    private static String call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null)
            connection.setRequestProperty("X-Auth-Token", token);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        // The whole reply is read and decoded as UTF-8.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
