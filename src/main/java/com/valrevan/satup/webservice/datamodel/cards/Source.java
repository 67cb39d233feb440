/*
 * Holds one text value with no setter, so only reflection fills it.
 */
package com.valrevan.satup.webservice.datamodel.cards;

public class Source {

    private String text;

    public String getText() {
        return text;
    }
}
