/*
 * Signs up a fresh Google account through FirstScreen, builds the MainActivity it starts and
 * checks the WelcomeDialog it shows. The page titles come from the welcome_titles array, the first
 * formatted with the username, and the last page's button closes the dialog and opens the parent
 * info dialog. The title helper finds the page whose left edge matches the pager's scroll offset,
 * which is the page in view.
 */
package com.valrevan.satup.tutorials.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.dialogs.SettingParentInfoDialog;
import com.valrevan.satup.login.FirstScreen;
import com.valrevan.satup.ui.settings.SignedIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class WelcomeScreensTest {

    @After
    public void forgetTheAccount() {
        // Resets the account so the next test does not sign in with this one.
        GoogleAuthUtil.setAccount(null, null);
    }

    // A fresh Google sign-up opens the main screen on the welcome pages, the first titled with the
    // user's name; the last page's button closes them and, as the profile has no parent email,
    // asks for it.
    @Test
    public void freshSignUpShowsTheWelcomePagesWhoseLastButtonAsksForParentInfo() throws Exception {
        // Clears the first-launch flag up front; the later assertion checks it stays false.
        SBApplication.getInstance().setFirstLaunch(false);
        // nanoTime makes the address unique, so each run is a new sign-up rather than a returning
        // account.
        GoogleAuthUtil.setAccount("welcome" + System.nanoTime() + "@school.example", "google-token");
        FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
        first.findViewById(R.id.google_sign_in_button).performClick();
        // Sign-in is asynchronous; peek leaves the intent in place for getNextStartedActivity to
        // take.
        SignedIn.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        // Advances 300 ms so that delayed work showing the welcome dialog runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WelcomeDialog dialog = (WelcomeDialog) main.getSupportFragmentManager().findFragmentByTag("WelcomeDialog");

        String[] titles = main.getResources().getStringArray(R.array.welcome_titles);
        ViewPager pager = dialog.getView().findViewById(R.id.welcome_pager);
        assertEquals(String.format(titles[0], main.getCurrentUser().getUsername()), title(dialog));
        // Jumps to the last page without animation; the idle lets the pager lay it out.
        pager.setCurrentItem(titles.length - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(titles[titles.length - 1], title(dialog));
        assertFalse(SBApplication.getInstance().isFirstLaunch());

        // The parent info prompt follows the profile having no parent email, so the click waits
        // until the session has a profile.
        SignedIn.waitFor(() -> SBApplication.getCoreComponent().getSession().getProfile() != null);
        // The last child fragment is taken as the last page, relying on the order the pages were
        // added.
        View last = dialog.getChildFragmentManager().getFragments().get(dialog.getChildFragmentManager().getFragments().size() - 1).getView();
        last.findViewById(R.id.buttonGetStarted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("WelcomeDialog"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SettingParentInfoDialog") instanceof SettingParentInfoDialog);
        // Tears the activity down so its callbacks stop before the next test.
        controller.pause().stop().destroy();
    }

    private static String title(WelcomeDialog dialog) {
        ViewPager pager = dialog.getView().findViewById(R.id.welcome_pager);
        for (android.support.v4.app.Fragment page : dialog.getChildFragmentManager().getFragments()) {
            // Only pages attached to this pager count, and the one whose left edge equals the
            // scroll offset is the page showing; null is returned if none matches.
            if (page.getView() != null && page.getView().getParent() == pager
                    && page.getView().getLeft() == pager.getScrollX())
                return ((TextView) page.getView().findViewById(R.id.textViewTitle)).getText().toString();
        }
        return null;
    }
}
