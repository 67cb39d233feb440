/*
 * Drives the premium promotion screen under Robolectric. Setup fires the subscribe action from the
 * host activity and builds GoPremiumActivity from the intent it started, and teardown clears
 * purchases granted to the billing service. The tests page to the sale page and press the purchase
 * buttons. They then confirm through the alert dialog, the activity result, a shared preference
 * and the server's quota endpoint that no premium plan was granted. Server refusals are awaited by
 * polling the Robolectric log, and the three-second delay before the result dialog is skipped by
 * advancing the main looper's clock.
 */
package com.valrevan.satup.tutorials.premiumpromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.valrevan.satup.R;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The premium promotion opened by the "subscribe" action, and purchases through the app's billing
 * helper over the unpaid billing stand-in and the local server's purchase verification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class GoPremiumTest {
    private User user;
    private GoPremiumActivity premium;

    @Before
    public void openFromSubscribe() throws Exception {
        // This user's id and token are reused by serverQuota to read the plan state on the server.
        user = SignedIn.user();
        SignedIn.Host host = Robolectric.buildActivity(SignedIn.Host.class).setup().get();
        host.handleAction(new SBAction("subscribe"));
        // The subscribe action must start GoPremiumActivity for result with request code 99;
        // building the activity from that same intent keeps whatever extras it carries.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(99, started.requestCode);
        assertEquals(GoPremiumActivity.class.getName(), started.intent.getComponent().getClassName());
        premium = Robolectric.buildActivity(GoPremiumActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        // Clears purchases granted with grantPurchase so they do not carry into the next test.
        InAppBillingService.clear();
    }

    // (a) one page per benefit, then the sale page
    @Test
    public void promotionPagesOpenAndEndOnTheSalePage() {
        ViewPager pager = premium.findViewById(R.id.pager);
        // Seven pages: six benefit pages followed by the sale page.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Unlimited questions", ((TextView) pager.findViewById(R.id.textViewTitle)).getText().toString());

        toSalePage(pager);
        assertTrue(premium.findViewById(R.id.buttonSubscribe).isShown());
    }

    // (b) the unpaid store cancels every purchase flow: the code's error alert, no plan change
    @Test
    public void purchaseWithTheUnpaidStoreFailsAndChangesNoPlan() {
        toSalePage(premium.findViewById(R.id.pager));
        premium.findViewById(R.id.buttonSubscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The alert shows the billing helper's IabResult message for a canceled purchase flow.
        assertTrue(alertText().startsWith("Error: Error purchasing: IabResult: User canceled."));
        assertUnchangedPlan();
    }

    // (b) a purchase the store reports (test-granted) is refused by the server: bought or restored
    @Test
    public void grantedPurchaseIsRefusedByTheServer() throws Exception {
        // Grants a lifetime in-app purchase with token tok-1 for this package, so the store
        // reports it as owned and the app sends it to the server for verification.
        InAppBillingService.grantPurchase(premium.getPackageName(), "com.valrevan.satup.subscription.premium.lifetime",
                "inapp", "tok-1", "com.valrevan.satup.subscription.premium.lifetime");
        toSalePage(premium.findViewById(R.id.pager));

        premium.findViewById(R.id.buttonLifeTimePurchase).performClick();
        // The first refusal comes from the lifetime purchase; the restore below must bring the
        // count to two, because the log keeps every entry of the test.
        awaitUpgradeFailed(1);
        assertUnchangedPlan();

        premium.findViewById(R.id.textViewRestoreSubscribe).performClick();
        awaitUpgradeFailed(2);
        assertUnchangedPlan();
    }

    private void toSalePage(ViewPager pager) {
        // Jumps to the last page without animation, then idles so that page's views are attached
        // and shown.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's refusal is logged as it arrives; the code shows its dialog 3 s later. */
    private void awaitUpgradeFailed(long refusals) throws InterruptedException {
        // Counts matching log lines rather than looking for one, so the second call waits for a
        // new refusal instead of matching the first.
        SignedIn.waitFor(() -> ShadowLog.getLogs().stream()
                .filter(l -> l.msg.startsWith("Purchase: ") && l.msg.contains("billing is not available")).count() == refusals);
        // Advancing the looper's clock 3 s runs the delayed dialog without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(alertText().startsWith("We couldn't complete the transaction"));
    }

    private String alertText() {
        // Reads the message view of the most recent dialog; it throws if no dialog was shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private JsonObject serverQuota() {
        // Asks the local server's test quota endpoint about this user, authenticated with the
        // user's token; the subscribed flag in its result is the server-side plan state.
        String url = System.getProperty("satup.server.url") + "/v1/sat/test/quota?user_id=" + user.getUserId();
        Request request = new Request.Builder().url(url).header("X-Auth-Token", user.getSecurityToken()).build();
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string())
                    .getAsJsonObject().getAsJsonObject("result");
        } catch (java.io.IOException e) {
            // A network failure fails the test as an assertion, so callers need not declare
            // IOException.
            throw new AssertionError(e);
        }
    }

    private void assertUnchangedPlan() {
        // An unchanged plan means the activity is still open, has not set result code 100, the
        // AlternatePremium flag is false, and the server still reports no subscription.
        assertFalse(premium.isFinishing());
        assertNotEquals(100, shadowOf(premium).getResultCode());
        assertFalse(premium.getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean("AlternatePremium", false));
        assertFalse(serverQuota().get("subscribed").getAsBoolean());
    }
}
