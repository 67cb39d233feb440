/*
 * Carries a text string and a color string. Gson fills them from keys of the same names, and
 * Android rebuilds the object through CREATOR.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filled by Gson, and parcelled with its card.
 */
public class CardInfo implements Parcelable {
    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public CardInfo() {}

    /**
     * Text is read before color, the same order writeToParcel writes them, so both sides must
     * change together.
     */
    CardInfo(Parcel in) {
        text = in.readString();
        color = in.readString();
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(color);
    }
}
