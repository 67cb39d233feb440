/*
 * Drives the signed-in main screen through two flows against the local server. The first opens the
 * quota-depleted dialog, follows its last row into the incentive list, taps one incentive, and
 * waits until both the session's quota and the card's text show the reward. The second opens the
 * refer dialog from the profile and checks its share intent, its clipboard copy and a messages-app
 * round trip. Each test gets a fresh main screen from the setup method, and server replies are
 * awaited by running the main looper through SignedIn.waitFor.
 */
package com.valrevan.satup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.satup.dialogs.QuotaDepletedDialog;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Earning questions from the quota-depleted dialog through the incentive list and the local
 * server's quota, and the refer dialog's share, copy link and messages app, on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class IncentiveAndReferTest {
    private MainActivity main;
    private User user;

    /**
     * Clears the first-launch flag before the main screen is built, then signs in and opens it.
     * The user is kept so the referral link can be rebuilt from its id.
     */
    @Before
    public void openMain() throws Exception {
        SBApplication.getInstance().setFirstLaunch(false);
        user = SignedIn.user();
        main = SignedIn.main();
    }

    // (c) quota reached → "Earn More" → the incentive list → one incentive → quota + its bonus
    @Test
    public void incentiveRaisesTheQuotaByItsBonus() throws Exception {
        // The quota comes back from the server later, so the baseline can only be read once the
        // session holds it.
        SignedIn.waitFor(() -> SBApplication.getCoreComponent().getSession().getQuota() != null);
        int before = SBApplication.getCoreComponent().getSession().getQuota().getQuota();

        main.onQuestionQuotaReached();
        shadowOf(Looper.getMainLooper()).idle();
        QuotaDepletedDialog depleted = (QuotaDepletedDialog) main.getSupportFragmentManager().findFragmentByTag("QuotaDepletedDialog");
        LinearLayout sections = depleted.getView().findViewById(R.id.linearLayout);
        // "Earn More" is taken as the last child of the dialog's section list, so a row added
        // after it would break this lookup and the text check below.
        View earnMore = sections.getChildAt(sections.getChildCount() - 1);
        assertEquals("Earn More", ((TextView) earnMore).getText().toString());
        earnMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        IncentiveFragment incentives = (IncentiveFragment) main.getSupportFragmentManager().findFragmentByTag("IncentiveFragment");
        LinearLayout cards = incentives.containerLayout;
        // Eight incentive cards are expected, with the Facebook like at index 2 offering a
        // five-question bonus.
        assertEquals(8, cards.getChildCount());
        View facebookLike = cards.getChildAt(2);
        assertTrue(SignedIn.texts(facebookLike).contains("Like us on Facebook"));
        assertTrue(SignedIn.texts(facebookLike).contains("+ 5 Question Bonus"));

        facebookLike.performClick();
        // Tapping the incentive first opens a view intent. The reward then shows up as the quota
        // moving from before to before + 5, for example 20 to 25, and the same card switching to
        // its thank-you text.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main.getApplication()).getNextStartedActivity().getAction());
        SignedIn.waitFor(() -> SBApplication.getCoreComponent().getSession().getQuota().getQuota() == before + 5);
        SignedIn.waitFor(() -> SignedIn.texts(incentives.containerLayout.getChildAt(2)).contains("Thanks for spreading the word!"));
    }

    // (d) the profile's "Refer a friend" row opens the refer dialog; share sends the action's share text, copy puts its link
    @Test
    public void referDialogSharesItsTextAndCopiesItsLink() throws Exception {
        SignedIn.tapProfileRow(main, "Refer a friend");
        ReferDialog dialog = (ReferDialog) main.getSupportFragmentManager().findFragmentByTag("ReferDialog");
        // The expected link is the share base with the user's id as invite_id, so user 17 gets
        // invite_id=17; both the text field and the share text must carry it.
        String link = "http://share.example/app?invite_id=" + user.getUserId();
        assertEquals("Refer a friend", dialog.txtTitle.getText().toString());
        assertEquals(link, dialog.txtCustomLink.getText().toString());

        dialog.getView().findViewById(R.id.card_add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share button's intent is recorded on the activity, so it is read from the activity's
        // shadow rather than the application's.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Study for the SAT with me: " + link, share.getStringExtra(Intent.EXTRA_TEXT));

        dialog.getView().findViewById(R.id.copy_clipboard_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The messages app sends the referral; its return opens nothing.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.share_messages_button).performClick();
        // Answers the activity the messages button started with RESULT_OK, as if the messages app
        // had returned.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        // After that result nothing further may be started, so the application's queue of started
        // activities must be empty.
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
    }
}
