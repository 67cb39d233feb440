/*
 * Parcelable card bar holding a text label, a score label and two floats. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them: text, score, value,
 * percentage. Adding or moving a field means changing both methods together.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Bar implements Parcelable {
    private SBText text;
    private SBText score;
    private float value;
    private float percentage;

    /**
     * Leaves both labels null and both numbers at 0.
     */
    public Bar() {
    }

    public SBText getText() {
        return text;
    }

    public SBText getScore() {
        return score;
    }

    public float getValue() {
        return value;
    }

    public float getPercentage() {
        return percentage;
    }

    Bar(Parcel in) {
        // writeParcelable writes a null label as null, so these reads can return null.
        text = in.readParcelable(SBText.class.getClassLoader());
        score = in.readParcelable(SBText.class.getClassLoader());
        value = in.readFloat();
        percentage = in.readFloat();
    }

    public static final Creator<Bar> CREATOR = new Creator<Bar>() {
        @Override
        public Bar createFromParcel(Parcel in) {
            return new Bar(in);
        }

        @Override
        public Bar[] newArray(int size) {
            return new Bar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(text, flags);
        dest.writeParcelable(score, flags);
        dest.writeFloat(value);
        dest.writeFloat(percentage);
    }
}
