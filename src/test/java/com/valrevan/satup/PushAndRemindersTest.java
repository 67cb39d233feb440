/*
 * Covers push messages and local reminders against the local server, with a fresh registered user
 * stored in the session before each test. Registration is checked by polling the server's profile
 * until the stored GCM id appears in it. Pushed messages are broadcast as the system would send
 * them, and the GCM service the receiver starts is then run by hand. Notifications are looked up
 * by id and their tap intents replayed through FirstScreen into MainActivity. Teardown unregisters
 * the settings object from the bus, which outlives each test's application.
 */
package com.valrevan.satup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.dialogs.SessionSchedulingFragment;
import com.valrevan.satup.login.FirstScreen;
import com.valrevan.satup.services.ComeBackAndSignInService;
import com.valrevan.satup.services.DiagnosticReminderNotificationService;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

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
import org.robolectric.RuntimeEnvironment;

/**
 * Push and local reminders: GCM registration sent to the server, a pushed message's notification
 * opening the main screen on its tab and action, the ignored kinds, and the reminders' taps.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndRemindersTest {
    /**
     * Shared base URL of the server, started once and published as satup.server.url.
     */
    private static String server;
    /**
     * The application Robolectric made for the current test; it is used to send broadcasts, read
     * preferences and record started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private User user;

    @BeforeClass
    public static void pointAtLocalBackend() {
        server = backend.LocalBackend.start();
        System.setProperty("satup.server.url", server);
    }

    @Before
    public void signIn() throws Exception {
        // Clears the first-launch flag before any screen is built.
        SBApplication.getInstance().setFirstLaunch(false);
        // Here call returns the raw reply, so it is parsed and its "result" member read. The
        // nanoTime suffix keeps each e-mail unique on the shared server.
        JsonObject body = new Gson().fromJson(call("POST", "/v1/account/register",
                "{\"username\":\"Sam\",\"email\":\"pushed" + System.nanoTime() + "@school.example\",\"password\":\"pw\"}"), JsonObject.class);
        user = new Gson().fromJson(body.get("result"), User.class);
        SBApplication.getCoreComponent().getSession().setUser(user, "email");
    }

    @After
    public void forgetTheApp() {
        BusHolder.getBus().unregister(SBApplication.getCoreComponent().getSettings());
    }

    // (a) with Play services on the device, the main screen sends the stored registration id
    // (and the time zone) to the server as a profile update
    @Test
    public void mainScreenSendsTheGcmRegistrationToTheServer() throws Exception {
        // Installing a package named like Play services makes it present on the emulated device.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // Stores the registration id together with the installed app's current version code in
        // FirstScreen's preferences.
        app.getSharedPreferences(FirstScreen.class.getSimpleName(), Context.MODE_PRIVATE).edit()
                .putString("registration_id", "reg-42").putInt("appVersion", version).commit();

        Robolectric.buildActivity(MainActivity.class).setup();
        // The profile is fetched until its JSON contains the token. The BooleanSupplier cannot
        // throw checked exceptions, so failures are rethrown unchecked.
        waitFor(() -> {
            try {
                return call("GET", "/v1/sat/profile/get?user_id=" + user.getUserId(), null).contains("\"token\":\"reg-42\"");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    // (a) a delivered message goes receiver → service → notification; its tap opens FirstScreen,
    // which opens the main screen on the message's tab and runs its action. Smooch messages and
    // GCM's deleted-messages notices show nothing.
    @Test
    public void pushedMessageNotifiesAndItsTapOpensTheTabAndAction() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Both ignored kinds still start the service, since deliver asserts one start each, yet
        // neither may post a notification.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("smoochNotification", "1").putExtra("message", "hi"));
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
        assertEquals(0, shadowOf(notifications).size());

        // In info, t:2 selects the tab and a holds the action, so the tap must land on pager item
        // 2 with the scheduling fragment opened by change_session.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Your tutor has a slot")
                .putExtra("info", "{\"t\":2,\"a\":{\"type\":\"change_session\"}}"));
        // Pushed messages are posted under notification id 5151.
        Notification notification = shadowOf(notifications).getNotification(5151);
        assertEquals("Your tutor has a slot", shadowOf(notification).getContentText().toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // FirstScreen receives the saved tap intent and must pass it on to MainActivity, whose
        // intent is then replayed to build the main screen.
        FirstScreen first = Robolectric.buildActivity(FirstScreen.class, tap).setup().get();
        Intent toMain = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SessionSchedulingFragment") instanceof SessionSchedulingFragment);
    }

    // (b, c) the diagnostic retake reminder's notification opens the main screen with its dates;
    // the come-back reminder's opens FirstScreen
    @Test
    public void reminderNotificationsOpenTheirScreens() {
        // Reminder time one hour ahead and the time it was set. Both must reach the main screen
        // unchanged through the tap and FirstScreen.
        long when = System.currentTimeMillis() + 3600000L, set = System.currentTimeMillis();
        Robolectric.buildService(DiagnosticReminderNotificationService.class, new Intent()
                .putExtra("com.valrevan.satup.DIAGNOSTIC_REMINDER", true)
                .putExtra("dtReminderDate", when).putExtra("dtReminderSetDate", set)).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The diagnostic reminder uses notification id 5111 and the come-back reminder 5112.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(5111).contentIntent).getSavedIntent();
        FirstScreen first = Robolectric.buildActivity(FirstScreen.class, tap).setup().get();
        Intent toMain = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBooleanExtra("fromDiagnosticReminder", false));
        assertEquals(when, toMain.getLongExtra("dtReminderDate", 0));
        assertEquals(set, toMain.getLongExtra("dtReminderSetDate", 0));

        Robolectric.buildService(ComeBackAndSignInService.class, new Intent()
                .putExtra("com.valrevan.satup.COME_BACK", true)).create().startCommand(0, 1);
        Intent comeBack = shadowOf(shadowOf(notifications).getNotification(5112).contentIntent).getSavedIntent();
        // The come-back tap targets FirstScreen directly, without going on to the main screen in
        // this check.
        assertEquals(FirstScreen.class.getName(), comeBack.getComponent().getClassName());
    }

    /** Broadcasts a GCM message as the system would and runs the service the receiver starts. */
    private void deliver(Intent message) {
        // Robolectric records started services without running them, so the receiver's start is
        // read back after the looper runs.
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // The recorded intent is handed to the service's handler directly, which does the
        // notification work on the test thread.
        Robolectric.buildService(GcmIntentService.class, started).create().get().onHandleIntent(started);
        // Exactly one service start per message; a second recorded start fails here.
        assertNull(shadowOf(app).getNextStartedService());
    }

    private String call(String method, String path, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(server + path)
                .method(method, body == null ? null : RequestBody.create(MediaType.get("application/json"), body));
        if (user != null)
            request.header("X-Auth-Token", user.getSecurityToken());
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Twenty-second deadline, polling every 100 ms with the main looper run on each pass.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            Thread.sleep(100);
        }
    }
}
