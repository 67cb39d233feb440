/*
 * Holds a statistics card: a text, the time spent as a ready-made string, and counts of correct,
 * wrong and skipped answers. It parcels these as two strings and then three ints, and the Parcel
 * constructor reads them back in that same order.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Stat implements Parcelable {
    private String text;
    /**
     * Kept as a string; nothing here parses it.
     */
    private String timespent;
    private int correct;
    private int wrong;
    private int skipped;

    public Stat() {
    }

    public String getText() {
        return text;
    }

    public String getTimespent() {
        return timespent;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getSkipped() {
        return skipped;
    }

    Stat(Parcel in) {
        text = in.readString();
        timespent = in.readString();
        // The three counts must be read in the order correct, wrong, skipped to match
        // writeToParcel.
        correct = in.readInt();
        wrong = in.readInt();
        skipped = in.readInt();
    }

    public static final Creator<Stat> CREATOR = new Creator<Stat>() {
        @Override
        public Stat createFromParcel(Parcel in) {
            return new Stat(in);
        }

        @Override
        public Stat[] newArray(int size) {
            return new Stat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(timespent);
        dest.writeInt(correct);
        dest.writeInt(wrong);
        dest.writeInt(skipped);
    }
}
