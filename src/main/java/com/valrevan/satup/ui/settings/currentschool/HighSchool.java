package com.valrevan.satup.ui.settings.currentschool;

/**
 * One high school of the bundled assets/highschool.json, read by HighSchoolLoader. Its "id" is the
 * one that the profile's HighSchoolItem carries.
 */
public class HighSchool extends HighSchoolItem {
    private String name;
    private String location;

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }
}
