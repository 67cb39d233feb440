/*
 * Style for a drawn line: color and alignment strings plus float width and height, each mapped by
 * Gson from the key of the same name. It is Parcelable so it can travel between components.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Line implements Parcelable{
    @SerializedName(value = "alignment")
    private String alignment;
    @SerializedName(value = "color")
    private String color;
    @SerializedName(value = "height")
    private float height;
    @SerializedName(value = "width")
    private float width;

    public String getAlignment() {
        return alignment;
    }

    public String getColor() {
        return color;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public Line() {}

    /**
     * The Parcel order is color, width, height, alignment, not the declaration order, and
     * writeToParcel follows the same sequence. A width or height missing from the JSON arrives
     * here as 0.0.
     */
    protected Line(Parcel in) {
        color = in.readString();
        width = in.readFloat();
        height = in.readFloat();
        alignment = in.readString();
    }

    public static final Creator<Line> CREATOR = new Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            return new Line(in);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeString(alignment);
    }
}
