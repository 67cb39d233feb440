/*
 * Holds a workout entry: an ordinal kept as a string and a text, parcelled as two strings in that
 * order.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Workout implements Parcelable {
    /**
     * Kept as a string; nothing here parses it or sorts by it.
     */
    private String ordinal;
    private String text;

    public Workout() {
    }

    public String getOrdinal() {
        return ordinal;
    }

    public String getText() {
        return text;
    }

    Workout(Parcel in) {
        // ordinal is read before text, matching the write order.
        ordinal = in.readString();
        text = in.readString();
    }

    public static final Creator<Workout> CREATOR = new Creator<Workout>() {
        @Override
        public Workout createFromParcel(Parcel in) {
            return new Workout(in);
        }

        @Override
        public Workout[] newArray(int size) {
            return new Workout[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ordinal);
        dest.writeString(text);
    }
}
