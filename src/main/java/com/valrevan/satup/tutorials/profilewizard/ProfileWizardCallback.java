package com.valrevan.satup.tutorials.profilewizard;

import java.util.ArrayList;

/**
 *
 * The profile wizard is split between several pages that each add user data to a 'Profile'
 * object.
 *
 * Fragments of the Profile Wizard use this interface to return data.
 */
public interface ProfileWizardCallback {

    /**
     * The user's current grade level
     */
    public void setGrade(int aGrade);

    /**
     * User entered value for the parent's email
     */
    void setParentEmail(String email);
    /**
     * Replaces the whole selection. ProfileWizardTestDates may pass null when the profile has no
     * saved dates.
     */
    void setTargetDates(ArrayList<String> testDates);

    /**
     * User entered value for target score from defaults for 'domain'
     */
    void setTargetScore(int intScore);

    /**
     * User entered value for the parent's phone
     */
    void setParentPhone(String phone);

    /**
     * The user's school's id
     */
    void setHighSchoolId(String schoolId);


}
