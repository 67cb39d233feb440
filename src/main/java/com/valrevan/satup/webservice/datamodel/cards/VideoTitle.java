/*
 * Holds one text value, settable only by reflection because there is no setter.
 */
package com.valrevan.satup.webservice.datamodel.cards;

public class VideoTitle {

    private String text;

    public String getText() {
        return text;
    }
}
