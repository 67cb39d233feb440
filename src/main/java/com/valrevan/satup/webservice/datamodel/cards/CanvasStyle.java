/*
 * Groups a background string with optional top and bottom Border objects, read by Gson from
 * background, top_border and bottom_border and parcelled as one unit. Each Border is written as a
 * nested Parcelable, so its own write and read order applies inside this one.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CanvasStyle implements Parcelable {
    @SerializedName(value = "top_border")
    private Border topBorder;
    @SerializedName(value = "bottom_border")
    private Border bottomBorder;
    @SerializedName(value = "background")
    private String background;

    public String getBackground() {
        return background;
    }

    public Border getBottomBorder() {
        return bottomBorder;
    }

    public Border getTopBorder() {
        return topBorder;
    }

    public CanvasStyle() {}

    /**
     * Background first, then the top and bottom borders, mirroring writeToParcel. A missing border
     * is written as null and read back as null.
     */
    CanvasStyle(Parcel in) {
        background = in.readString();
        topBorder = in.readParcelable(Border.class.getClassLoader());
        bottomBorder = in.readParcelable(Border.class.getClassLoader());
    }

    public static final Creator<CanvasStyle> CREATOR = new Creator<CanvasStyle>() {
        @Override
        public CanvasStyle createFromParcel(Parcel in) {
            return new CanvasStyle(in);
        }

        @Override
        public CanvasStyle[] newArray(int size) {
            return new CanvasStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(background);
        dest.writeParcelable(topBorder, 0);
        dest.writeParcelable(bottomBorder, 0);
    }
}
