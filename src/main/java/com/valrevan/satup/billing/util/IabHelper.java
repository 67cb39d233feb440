/*
 * Runs each billing step as a task posted to the main-thread handler, so a request returns at once
 * and its listener fires on a later turn of the main loop. startSetup probes the service and
 * records setup and subscription support, queryInventoryAsync reads owned purchases of both item
 * types into an Inventory, and launchPurchaseFlow buys one SKU and reports the parsed Purchase.
 * All tasks share the disposed and asyncInProgress flags: asyncInProgress is raised when a query
 * or purchase is requested and lowered when its task starts.
 */
package com.valrevan.satup.billing.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

/**
 * Talks to the store's in-app billing service. Every listener is called back on the main thread,
 * and not at all once the helper is disposed.
 */
public class IabHelper {
    /**
     * Response codes as the store reports them; IABHELPER_BAD_RESPONSE is the helper's own code
     * for data it could not parse.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_BAD_RESPONSE = -1002;

    private static final String TAG = "IabHelper";

    Activity context;
    String signatureBase64;
    boolean debugLog = false;
    boolean setupDone = false;
    boolean subscriptionsSupported = false;
    boolean asyncInProgress = false;
    boolean disposed = false;
    Handler handler = new Handler(Looper.getMainLooper());

    public IabHelper(Activity ctx, String base64PublicKey) {
        context = ctx;
        signatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when it was posted, so a dispose in between
                // suppresses the callback.
                if (disposed)
                    return;
                // If in-app billing is unsupported, setupDone stays false and subscription support
                // is not probed.
                if (!InAppBillingService.isBillingSupported("inapp")) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                    return;
                }
                subscriptionsSupported = InAppBillingService.isBillingSupported("subs");
                setupDone = true;
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isSubscriptionsSupported() {
        return subscriptionsSupported;
    }

    public boolean isAsyncInProgress() {
        return asyncInProgress;
    }

    public void flagEndAsync() {
        asyncInProgress = false;
    }

    public void queryInventoryAsync(final QueryInventoryListener listener) {
        asyncInProgress = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Lowered before the disposed check, so the flag is reset even when the task exits
                // without a callback.
                asyncInProgress = false;
                if (disposed)
                    return;
                Inventory inventory = new Inventory();
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                try {
                    // In-app purchases are read first, then subscriptions; both land in the same
                    // inventory, keyed by SKU.
                    for (String itemType : new String[]{"inapp", "subs"}) {
                        for (String json : InAppBillingService.getPurchases(itemType))
                            inventory.addPurchase(new Purchase(itemType, json, null));
                    }
                } catch (JSONException e) {
                    // A parse error stops both loops; the listener still gets the inventory with
                    // the purchases parsed before it.
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, final String sku, final String itemType, int requestCode,
                                   final PurchaseFinishedListener listener, String extraData) {
        // requestCode and extraData are only used in this debug line.
        if (debugLog)
            Log.d(TAG, "Purchase flow for " + sku + " (" + itemType + "), request " + requestCode + ", payload " + extraData);
        asyncInProgress = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                asyncInProgress = false;
                if (disposed)
                    return;
                String json = InAppBillingService.buy(sku, itemType);
                // A null answer from buy is reported as a user cancel with no purchase.
                if (json == null) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
                    return;
                }
                try {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(itemType, json, null));
                } catch (JSONException e) {
                    listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
                }
            }
        });
    }

    /** The purchase flow answers through its listener, not through an activity result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        // Tasks already posted still run but return early, and clearing setupDone makes
        // isSetupDone report false from now on.
        disposed = true;
        setupDone = false;
        context = null;
    }
}
