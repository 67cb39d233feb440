/*
 * Parcelable holding one font size, written to and read from a Parcel as a single float.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Font implements Parcelable {
    private float size;

    /**
     * Leaves the size at 0.
     */
    public Font() {
    }

    public float getSize() {
        return size;
    }

    Font(Parcel in) {
        // Must stay in step with writeToParcel, which writes this one float.
        size = in.readFloat();
    }

    public static final Creator<Font> CREATOR = new Creator<Font>() {
        @Override
        public Font createFromParcel(Parcel in) {
            return new Font(in);
        }

        @Override
        public Font[] newArray(int size) {
            return new Font[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(size);
    }
}
