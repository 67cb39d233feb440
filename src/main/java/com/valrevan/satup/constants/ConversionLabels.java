package com.valrevan.satup.constants;

/**
 * AdWords conversion labels of the referral sign-up.
 */
public class ConversionLabels {
    public static final String SIGN_UP_COMPLETED = "sign_up_completed";
}
