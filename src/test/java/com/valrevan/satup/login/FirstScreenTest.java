/*
 * Tests the launch path under Robolectric: the splash screen's timed handoff, FirstScreen's choice
 * between the tutorial, the sign-up buttons and the main screen, the back key in login mode, and
 * app-scheme links. Each test picks FirstScreen's branch by clearing the first-launch flag and by
 * storing a user or not. Where one activity starts the next, the started intent is read from its
 * shadow and fed to a newly built activity, so that the chain from link to MainActivity can be
 * followed.
 */
package com.valrevan.satup.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.tutorials.premiumpromotion.GoPremiumActivity;
import com.valrevan.satup.tutorials.tutorial.TutorialActivity;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {
    @Before
    public void pointAtLocalBackend() {
        // Starts the backend before each test and publishes its URL before any activity is built.
        System.setProperty("satup.server.url", backend.LocalBackend.start());
    }

    @Test
    public void splashOpensFirstScreenAfterThreeSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing is started after 2900 ms. After another 200 ms (3100 in all) FirstScreen is, so
        // the delay lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(FirstScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchOpensTheTutorial() {
        // The first-launch flag is not cleared here, unlike in the other tests, so FirstScreen
        // forwards to the tutorial and finishes.
        FirstScreen screen = Robolectric.buildActivity(FirstScreen.class).setup().get();
        assertEquals(TutorialActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noStoredUserShowsTheSignUpButtons() {
        // First launch is over and no user is stored, so FirstScreen stays open and shows every
        // sign-up button.
        SBApplication.getInstance().setFirstLaunch(false);
        FirstScreen screen = Robolectric.buildActivity(FirstScreen.class).setup().get();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buttons_wrapper_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.email_login_button).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.facebook_login_button).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.google_sign_in_button).getVisibility());
    }

    @Test
    public void backInLoginModeReturnsToRegisterMode() {
        SBApplication.getInstance().setFirstLaunch(false);
        FirstScreen screen = Robolectric.buildActivity(FirstScreen.class).setup().get();
        TextView button = screen.findViewById(R.id.email_login_button);
        screen.findViewById(R.id.switch_to_login_textview).performClick();
        // A second of looper time lets the switch to login mode finish before the button's text is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Log in with Email", button.getText().toString());
        // Back in login mode returns to register mode instead of leaving the screen, as the texts
        // then show.
        screen.onBackPressed();
        assertEquals("Sign up with Email", button.getText().toString());
        assertEquals("Log in", ((TextView) screen.findViewById(R.id.switch_to_login_textview)).getText().toString());
        button.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginOrRegisterScreenActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so reading false proves that the extra was really set.
        assertFalse(next.getBooleanExtra("isLoginModeActive", true));
    }

    // A link of the app's scheme opens the splash; a stored user gets the main screen on the link's tab with its action.
    @Test
    public void linkForAStoredUserOpensMainActivityOnItsTabWithItsAction() {
        SBApplication.getInstance().setFirstLaunch(false);
        User user = new Gson().fromJson("{\"user_id\":\"42\",\"security_token\":\"t\",\"email\":\"a@b.example\"}", User.class);
        SBApplication.getCoreComponent().getSession().setUser(user, "email");
        // An app-scheme link with query t=2 and a=subscribe. resolveActivity checks that the
        // manifest sends such a link to SplashScreen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("satup://open?t=2&a=subscribe")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SplashScreen.class.getName(), SBApplication.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, link).setup().get();
        // Three seconds of looper time take the splash past its handoff delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The intent the splash started is handed to FirstScreen, so the link's data travels on.
        // With a user stored, FirstScreen goes on to MainActivity.
        FirstScreen screen = Robolectric.buildActivity(FirstScreen.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The link's t=2 lands the pager on the Tutoring page, and its a=subscribe makes
        // MainActivity start GoPremiumActivity.
        assertEquals("Tutoring", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertEquals(GoPremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkWithATabThatIsNotANumberStillOpensTheMainScreen() {
        SBApplication.getInstance().setFirstLaunch(false);
        User user = new Gson().fromJson("{\"user_id\":\"42\",\"security_token\":\"t\",\"email\":\"a@b.example\"}", User.class);
        SBApplication.getCoreComponent().getSession().setUser(user, "email");
        // The value of t is not a number. The link goes straight to FirstScreen, which must still
        // open MainActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("satup://open?t=tutoring"));
        FirstScreen screen = Robolectric.buildActivity(FirstScreen.class, link).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
