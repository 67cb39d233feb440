/*
 * Receives startSetup's outcome, a success only when billing is supported.
 */
package com.valrevan.satup.billing.util;

public interface OnIabSetupFinishedListener {
    void onIabSetupFinished(IabResult result);
}
