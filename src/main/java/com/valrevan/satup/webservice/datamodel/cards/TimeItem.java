package com.valrevan.satup.webservice.datamodel.cards;

/**
 * There are no setters. timespent defaults to 0 and both strings to null.
 */
public class TimeItem {

    private String detail;

    private String subject;

    private int timespent;

    public String getDetail() {
        return detail;
    }

    public String getSubject() {
        return subject;
    }

    public int getTimespent() {
        return timespent;
    }
}
