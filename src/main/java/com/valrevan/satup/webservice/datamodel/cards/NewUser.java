/*
 * Carries the single text of a new-user card and parcels it as one string, so it can be passed
 * between Android components.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class NewUser implements Parcelable {
    private String text;

    public NewUser() {
    }

    public String getText() {
        return text;
    }

    /**
     * Reads back the one string writeToParcel wrote; a null text comes back as null.
     */
    NewUser(Parcel in) {
        text = in.readString();
    }

    public static final Creator<NewUser> CREATOR = new Creator<NewUser>() {
        @Override
        public NewUser createFromParcel(Parcel in) {
            return new NewUser(in);
        }

        @Override
        public NewUser[] newArray(int size) {
            return new NewUser[size];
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
