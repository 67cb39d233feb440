package com.valrevan.satup;

import com.valrevan.satup.webservice.datamodel.quota.Quota;

/**
 * Carries the user's current question quota.
 */
public class QuotaCard {
    public final Quota quota;

    public QuotaCard(Quota quota) {
        this.quota = quota;
    }
}
