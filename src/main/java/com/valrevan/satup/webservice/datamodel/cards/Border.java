/*
 * Line style with a float size and a color string, read from JSON by Gson and carried between
 * components as a Parcel.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Border implements Parcelable {

    @SerializedName(value = "size")
    private float size;
    @SerializedName(value = "color")
    private String color;


    public String getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    public Border() {}

    /**
     * Reads color first and size second, matching writeToParcel rather than the field declaration
     * order. Changing the order on only one side would misread both the string and the float.
     */
    Border(Parcel in) {
        color = in.readString();
        size = in.readFloat();
    }

    public static final Creator<Border> CREATOR = new Creator<Border>() {
        @Override
        public Border createFromParcel(Parcel in) {
            return new Border(in);
        }

        @Override
        public Border[] newArray(int size) {
            return new Border[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeFloat(size);
    }
}
