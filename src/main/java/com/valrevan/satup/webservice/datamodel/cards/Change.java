/*
 * Describes a shift with a nested Rate plus color, text, level and icon strings. Gson fills it
 * from keys matching the field names, and it can be sent through a Parcel.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Change implements Parcelable {

    private Rate rate;
    private String color;
    private String text;
    private String level;
    private String icon;

    public String getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public Rate getRate() {
        return rate;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public Change() {}

    /**
     * The order is level, text, rate, color, icon. It differs from the field order but matches
     * writeToParcel, so any new field must go in at the same position on both sides.
     */
    Change(Parcel in) {
        level = in.readString();
        text = in.readString();
        rate = in.readParcelable(Rate.class.getClassLoader());
        color = in.readString();
        icon = in.readString();
    }

    public static final Creator<Change> CREATOR = new Creator<Change>() {
        @Override
        public Change createFromParcel(Parcel in) {
            return new Change(in);
        }

        @Override
        public Change[] newArray(int size) {
            return new Change[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level);
        dest.writeString(text);
        // Rate gets the caller's flags passed on rather than 0.
        dest.writeParcelable(rate, flags);
        dest.writeString(color);
        dest.writeString(icon);
    }
}
