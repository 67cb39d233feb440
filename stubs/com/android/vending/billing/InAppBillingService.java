/*
 * Stand-in for the store's in-app billing service, which can't be had here. It answers unpaid:
 * nothing is owned and every purchase flow ends cancelled. Only a test's own call to
 * grantPurchase puts a purchase in it; the app's server then verifies that purchase.
 */
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InAppBillingService {

    /** sku -> [item type, purchase JSON] */
    private static final Map<String, String[]> purchases = new LinkedHashMap<>();

    private InAppBillingService() {
    }

    /** For tests only: the store now owns this purchase, and a purchase flow for the sku returns it. */
    public static synchronized void grantPurchase(String packageName, String sku, String itemType, String token, String payload) {
        try {
            String json = new JSONObject().put("orderId", "order-" + token).put("packageName", packageName)
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", payload).put("purchaseToken", token).toString();
            purchases.put(sku, new String[]{itemType, json});
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized void clear() {
        purchases.clear();
    }

    public static boolean isBillingSupported(String itemType) {
        return "inapp".equals(itemType) || "subs".equals(itemType);
    }

    /** The purchase JSON of every owned item of this type. */
    public static synchronized List<String> getPurchases(String itemType) {
        List<String> owned = new ArrayList<>();
        for (String[] purchase : purchases.values()) {
            if (purchase[0].equals(itemType))
                owned.add(purchase[1]);
        }
        return owned;
    }

    /** The purchase JSON, or null when the user ends the flow without paying. */
    public static synchronized String buy(String sku, String itemType) {
        String[] purchase = purchases.get(sku);
        return purchase != null && purchase[0].equals(itemType) ? purchase[1] : null;
    }
}
