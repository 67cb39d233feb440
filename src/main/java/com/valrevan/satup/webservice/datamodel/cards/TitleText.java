/*
 * Wraps one text value with no setter, so only reflection sets it.
 */
package com.valrevan.satup.webservice.datamodel.cards;

public class TitleText {

    private String text;

    public String getText() {
        return text;
    }
}
