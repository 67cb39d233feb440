/*
 * Robolectric tests of the settings screen, opened from a signed-in main screen under the SignedIn
 * test application. One test follows a whole session. It checks the signed-in label and subscribe
 * rows and the intents from the privacy and feedback rows. It then goes back, reopens the screen
 * and confirms sign-out, which clears the session user and returns to FirstScreen. The other test
 * marks the user subscribed in LocalBackend and in the session before opening, so the unsubscribe
 * row shows instead.
 */
package com.valrevan.satup.nawdrawer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.WebViewActivity;
import com.valrevan.satup.login.FirstScreen;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class SettingsFragmentTest {
    /**
     * Built by the first open() call and reused after that, so reopening settings goes through the
     * same main screen rather than a new one.
     */
    private MainActivity main;
    private SettingsFragment settings;

    /** The main screen's profile → "Settings", which opens over the profile. */
    private void open() throws InterruptedException {
        if (main == null)
            main = SignedIn.main();
        // The lookup relies on the settings fragment already sitting in the overlay container once
        // the tap returns. If it is not there, settings is null and the next tap throws.
        SignedIn.tapProfileRow(main, "Settings");
        settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.overlay_fragment_container);
    }

    private void tap(int id) {
        settings.getView().findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as a dialog or a fragment
        // transaction, before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheUserOpensTheLegalPagesGoesBackToTheProfileAndSignsOut() throws Exception {
        User user = SignedIn.user();
        open();
        assertEquals("Currently signed in as Sam", settings.txtSignedInAs.getText().toString());
        assertEquals(View.VISIBLE, settings.subscribeLayout.getVisibility());
        assertEquals(View.GONE, settings.unsubscribeLayout.getVisibility());

        tap(R.id.setting_privacy_layout);
        // getNextStartedActivity pops the oldest started intent. Each tap's intent must therefore
        // be taken in order before the next tap's is checked.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.company.example/apps/legal/privacypolicy.html", page.getStringExtra("url"));

        tap(R.id.setting_send_comment_layout);
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent wraps the mail intent under EXTRA_INTENT. The mail body must contain
        // the user's id.
        Intent sent = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(user.getUserId()));

        // Back shows the profile's rows beneath, whose Settings row opens the screen again.
        main.onBackPressed();
        // open() reuses main, so the fragment found now is the one reopened from the profile row
        // after going back.
        open();
        tap(R.id.setting_signout_layout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sign-out is checked three ways: the session holds no user, main started FirstScreen, and
        // main is finishing.
        assertNull(SBApplication.getCoreComponent().getSession().getUser());
        assertEquals(FirstScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSubscriberSeesUnsubscribe() throws Exception {
        User user = SignedIn.user();
        // Subscription is set both on the server and in the session. The session user is rebuilt
        // by round-tripping it through a JSON tree with only the subscribed property added.
        LocalBackend.setSubscribed(user.getUserId(), true);
        JsonObject subscriber = new Gson().toJsonTree(user).getAsJsonObject();
        subscriber.addProperty("subscribed", true);
        SBApplication.getCoreComponent().getSession().setUser(new Gson().fromJson(subscriber, User.class), "email");
        open();
        assertEquals(View.GONE, settings.subscribeLayout.getVisibility());
        assertEquals(View.VISIBLE, settings.unsubscribeLayout.getVisibility());
    }
}
