package com.valrevan.satup.webservice.datamodel.cards;

import com.google.gson.annotations.SerializedName;

/**
 * There are no setters. The int fields default to 0 and the strings to null.
 */
public class Style {

    private String background;

    @SerializedName("corner_radius")
    private int cornerRadius;


    @SerializedName("shadow_color")
    private String shadowColor;

    @SerializedName("shadow_height")
    private int shadowHeight;

    public String getBackground() {
        return background;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public int getShadowHeight() {
        return shadowHeight;
    }
}
