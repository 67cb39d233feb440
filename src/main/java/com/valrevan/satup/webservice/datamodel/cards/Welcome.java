/*
 * Carries the single text of a welcome card and parcels it as one string, so the card can be
 * handed between Android components.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Welcome implements Parcelable {
    private String text;

    public Welcome() {
    }

    public String getText() {
        return text;
    }

    /**
     * Reads the one string writeToParcel wrote; a null text comes back as null.
     */
    Welcome(Parcel in) {
        text = in.readString();
    }

    public static final Creator<Welcome> CREATOR = new Creator<Welcome>() {
        @Override
        public Welcome createFromParcel(Parcel in) {
            return new Welcome(in);
        }

        @Override
        public Welcome[] newArray(int size) {
            return new Welcome[size];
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
