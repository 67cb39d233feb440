/*
 * Holds a percentile and a color, both kept as strings exactly as Gson reads them, so no numeric
 * parsing happens here.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Mastery implements Parcelable {
    private String percentile;
    private String color;

    public String getColor() {
        return color;
    }

    public String getPercentile() {
        return percentile;
    }

    public Mastery() {}

    /**
     * Color is read before percentile, the order writeToParcel writes. Since both are strings,
     * reversing only one side would silently swap the two values.
     */
    Mastery(Parcel in) {
        color = in.readString();
        percentile = in.readString();
    }

    public static final Creator<Mastery> CREATOR = new Creator<Mastery>() {
        @Override
        public Mastery createFromParcel(Parcel in) {
            return new Mastery(in);
        }

        @Override
        public Mastery[] newArray(int size) {
            return new Mastery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(percentile);
    }
}
