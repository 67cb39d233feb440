/*
 * Card styling read from JSON: background, corner radius, shadow colour and shadow height, with
 * snake_case keys mapped by SerializedName. It is Parcelable through an inline anonymous Creator
 * rather than a separate creator class. The Parcel constructor reads the four fields in the order
 * writeToParcel writes them.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Style implements Parcelable {

    private String background;

    /**
     * The integer fields default to 0 when the JSON leaves them out.
     */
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

    public Style() {}

    /**
     * Reads string, int, string, int; this must match writeToParcel exactly, or later fields are
     * misread.
     */
    Style(Parcel in) {
        background = in.readString();
        cornerRadius = in.readInt();
        shadowColor = in.readString();
        shadowHeight = in.readInt();
    }

    public static final Creator<Style> CREATOR = new Creator<Style>() {
        @Override
        public Style createFromParcel(Parcel in) {
            return new Style(in);
        }

        @Override
        public Style[] newArray(int size) {
            return new Style[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(background);
        dest.writeInt(cornerRadius);
        dest.writeString(shadowColor);
        dest.writeInt(shadowHeight);
    }
}
