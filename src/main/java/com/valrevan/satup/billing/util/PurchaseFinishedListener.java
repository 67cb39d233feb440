/*
 * Receives a purchase flow's outcome; purchase is null on cancel or parse failure.
 */
package com.valrevan.satup.billing.util;

public interface PurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
