/*
 * Holds one subject row of a progress card: a name, a level label, a detail text and two float
 * fractions. Its fields are filled outside this class and read through getters. It parcels them as
 * three strings and then two floats, read back in the same order.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subject row of a progress card: mastery and change are fractions of 1.
 */
public class Subject implements Parcelable {
    private String name;
    private String level;
    private String detail;
    private float mastery;
    private float change;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getDetail() {
        return detail;
    }

    public float getMastery() {
        return mastery;
    }

    public float getChange() {
        return change;
    }

    /**
     * The empty constructor leaves every string null and both floats at 0.0 until something fills
     * them.
     */
    public Subject() {}

    Subject(Parcel in) {
        name = in.readString();
        level = in.readString();
        detail = in.readString();
        // Floats travel through the Parcel as 32-bit values, so mastery and change come back
        // exactly as written.
        mastery = in.readFloat();
        change = in.readFloat();
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(level);
        dest.writeString(detail);
        dest.writeFloat(mastery);
        dest.writeFloat(change);
    }
}
