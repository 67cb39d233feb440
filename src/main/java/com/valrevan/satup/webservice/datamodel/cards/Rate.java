/*
 * Holds a rate card's text and the sign of its change, and parcels them as a string followed by an
 * int.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Rate implements Parcelable {
    private String text;
    /**
     * Stays 0, read as no change, when nothing sets it.
     */
    private int sign;

    public Rate() {
    }

    public String getText() {
        return text;
    }

    /**
     * Positive for a rise, negative for a fall, 0 for no change.
     */
    public int getSign() {
        return sign;
    }

    /**
     * Must read text and then sign, the order writeToParcel writes them; swapping the reads would
     * misread the Parcel.
     */
    Rate(Parcel in) {
        text = in.readString();
        sign = in.readInt();
    }

    public static final Creator<Rate> CREATOR = new Creator<Rate>() {
        @Override
        public Rate createFromParcel(Parcel in) {
            return new Rate(in);
        }

        @Override
        public Rate[] newArray(int size) {
            return new Rate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(sign);
    }
}
