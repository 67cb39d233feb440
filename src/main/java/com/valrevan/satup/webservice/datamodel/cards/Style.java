package com.valrevan.satup.webservice.datamodel.cards;

import com.google.a.a.c_2;

/**
 * There are no setters. The int fields default to 0 and the strings to null.
 */
public class Style {

    private String background;

    @c_2(a = "corner_radius")
    private int cornerRadius;


    @c_2(a = "shadow_color")
    private String shadowColor;

    @c_2(a = "shadow_height")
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
