/*
 * Wraps a single text string that Gson fills from JSON and that Android can parcel. The Parcel
 * holds only that string, written by writeToParcel and read back by the Parcel constructor, and a
 * null text comes back as null.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class BarTitle implements Parcelable {
    private String text;

    public String getText() {
        return text;
    }

    public BarTitle() {}

    BarTitle(Parcel in) {
        text = in.readString();
    }

    public static final Creator<BarTitle> CREATOR = new Creator<BarTitle>() {
        @Override
        public BarTitle createFromParcel(Parcel in) {
            return new BarTitle(in);
        }

        @Override
        public BarTitle[] newArray(int size) {
            return new BarTitle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
