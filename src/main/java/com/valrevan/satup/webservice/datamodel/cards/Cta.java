/*
 * Call-to-action data: label text, an optional left image, a locked flag and the SBAction to run.
 * Gson fills it, and it is parcelled with the action nested inside.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Cta implements Parcelable {
    private String text;

    /**
     * The JSON key contains a hyphen, so this annotation is what maps it onto the camel-case
     * field.
     */
    @SerializedName(value = "left-image")
    private String leftImage;

    private boolean locked;
    private SBAction action;

    public String getText() {
        return text;
    }

    public SBAction getAction() {
        return action;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getLeftImage() { return leftImage; }

    public Cta() {}

    /**
     * Reads text, action, the locked flag, then the left image, matching writeToParcel. Locked
     * travels as one byte, and any nonzero value reads as true.
     */
    Cta(Parcel in) {
        text = in.readString();
        action = in.readParcelable(SBAction.class.getClassLoader());
        locked = in.readByte() != 0;
        leftImage = in.readString();
    }

    public static final Creator<Cta> CREATOR = new Creator<Cta>() {
        @Override
        public Cta createFromParcel(Parcel in) {
            return new Cta(in);
        }

        @Override
        public Cta[] newArray(int size) {
            return new Cta[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeParcelable(action, 0);
        dest.writeByte((byte)(locked ? 1 : 0));
        dest.writeString(leftImage);
    }
}
