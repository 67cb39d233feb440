package com.valrevan.satup.constants;

/**
 * Adjust event tokens of the referral sign-up.
 */
public class AdjustTokens {
    public static final String SIGN_UP_COMPLETED = "sign_up_completed";
}
