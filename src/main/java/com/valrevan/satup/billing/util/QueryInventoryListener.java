/*
 * Receives owned purchases; after a parse failure, inventory holds those parsed before it.
 */
package com.valrevan.satup.billing.util;

public interface QueryInventoryListener {
    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
