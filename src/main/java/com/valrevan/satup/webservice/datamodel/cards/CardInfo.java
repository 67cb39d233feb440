package com.valrevan.satup.webservice.datamodel.cards;

/**
 * Filled by Gson only. It is not Parcelable, so it cannot be put in a Bundle as is.
 */
public class CardInfo {
    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
