/*
 * Keeps one purchase per SKU: a later purchase with the same SKU replaces the earlier one, and an
 * unknown SKU returns null.
 */
package com.valrevan.satup.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the user owns, by SKU.
 */
public class Inventory {
    Map<String, Purchase> purchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }
}
