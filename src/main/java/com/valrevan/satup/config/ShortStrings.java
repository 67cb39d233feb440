/*
 * Static string constants, one per user milestone, from finished tests and workouts to sign-in,
 * parent details and a premium upgrade. As compile-time constants their values are inlined into
 * callers, so a changed value reaches a caller only when that caller is rebuilt.
 */
package com.valrevan.satup.config;

/**
 * Event tokens that the app reports to Adjust.
 */
public class ShortStrings {
    public static final String valueOne = "practice_test_completed";
    public static final String valueTwo = "facebook_sign_up";
    public static final String valueFour = "diagnostic_completed";
    public static final String valueFive = "first_test_completed";
    public static final String valueSix = "workout_completed";
    public static final String valueSeven = "profile_wizard_completed";
    public static final String valueEight = "parent_info_added";
    public static final String signedIn = "signed_in";
    public static final String parentInfoUpdated = "parent_info_updated";
    public static final String parentPhoneAdded = "parent_phone_added";
    public static final String upgradeEventToken = "premium_upgrade";
}
