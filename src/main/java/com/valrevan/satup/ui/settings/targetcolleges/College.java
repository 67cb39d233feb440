package com.valrevan.satup.ui.settings.targetcolleges;

/**
 * One college of the bundled assets/college.json, read by CollegeLoader.
 */
public class College {
    private int id;
    private String name;
    private String location;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }
}
