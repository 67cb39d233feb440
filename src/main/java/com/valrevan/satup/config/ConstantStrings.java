/*
 * Holds each conversion label as a public constant whose value is the label string itself;
 * ConversionLabels extends this class, so the same constants can be reached under either class
 * name.
 */
package com.valrevan.satup.config;

/**
 * Conversion labels that the app reports to AdWords conversion tracking.
 */
public class ConstantStrings {
    /**
     * The keyN names carry no meaning of their own; the value tells the action, for example
     * keyFour is diagnostic_completed.
     */
    public static final String keyOne = "practice_test_completed";
    public static final String keyTwo = "facebook_sign_up";
    public static final String keyFour = "diagnostic_completed";
    public static final String keyFive = "first_test_completed";
    public static final String keySix = "workout_completed";
    public static final String keySeven = "profile_wizard_completed";
    public static final String keyEight = "parent_info_added";
    public static final String signedIn = "signed_in";
    public static final String parentInfoUpdated = "parent_info_updated";
    public static final String parentPhoneAdded = "parent_phone_added";
    public static final String upgradeConversionLabel = "premium_upgrade";
}
