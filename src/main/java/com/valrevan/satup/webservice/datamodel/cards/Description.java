/*
 * Gson target holding one text string, which is null when the key is missing.
 */
package com.valrevan.satup.webservice.datamodel.cards;

public class Description {
    private String text;

    public String getText() {
        return text;
    }

}
