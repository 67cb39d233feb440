package com.valrevan.satup;

/**
 * Asks the home data manager to reload the question quota.
 */
public class QuotaRefreshEvent {
}
