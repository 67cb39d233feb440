/*
 * Holds the user's study profile as Gson reads it, with each snake_case JSON key mapped to a field
 * by annotation. Every field is read through a getter. The high school arrives as a HighSchoolItem
 * from the settings package, and the date lists stay unparsed strings.
 */
package com.valrevan.satup.webservice.datamodel.userrelated;

import com.google.gson.annotations.SerializedName;
import com.valrevan.satup.ui.settings.currentschool.HighSchoolItem;

import java.util.ArrayList;

/**
 * The user's study profile from profile/get. Dates are "yyyy-MM-dd" strings.
 */
public class Profile {
    @SerializedName("target_score")
    private int targetScore;
    private int grade;
    @SerializedName("highschool")
    private HighSchoolItem highSchool;
    @SerializedName("parent_email")
    private String parentEmail;
    @SerializedName("upcoming_test_dates")
    private ArrayList<String> upcomingTestDates;
    @SerializedName("target_dates")
    private ArrayList<String> targetDates;
    /**
     * College targets are integer ids, not names; a missing key leaves the list null.
     */
    @SerializedName("target_colleges")
    private ArrayList<Integer> targetColleges;

    public int getTargetScore() {
        return targetScore;
    }

    public int getGrade() {
        return grade;
    }

    public HighSchoolItem getHighSchool() {
        return highSchool;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    public ArrayList<String> getUpcomingTestDates() {
        return upcomingTestDates;
    }

    public ArrayList<String> getTargetDates() {
        return targetDates;
    }

    public ArrayList<Integer> getTargetColleges() {
        return targetColleges;
    }
}
