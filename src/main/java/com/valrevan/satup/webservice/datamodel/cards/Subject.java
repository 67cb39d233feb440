package com.valrevan.satup.webservice.datamodel.cards;

/**
 * One subject row of a progress card: mastery and change are fractions of 1.
 */
public class Subject {
    private String name;
    private String level;
    private String detail;
    private float mastery;
    private float change;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getDetail() {
        return detail;
    }

    public float getMastery() {
        return mastery;
    }

    public float getChange() {
        return change;
    }
}
