/*
 * Carries six plain strings for a past workout update, set by Gson from JSON keys and exposed only
 * through getters. It moves through a Parcel as six strings in a fixed order and is rebuilt by
 * PastWorkoutUpdateItemCreator.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PastWorkoutUpdateItem implements Parcelable {

    public static final Creator<PastWorkoutUpdateItem> CREATOR = new PastWorkoutUpdateItemCreator();

    @SerializedName("background")
    private String background;

    @SerializedName("color")
    private String color;

    @SerializedName("detail")
    private String detail;

    /**
     * Kept as a String, so nothing here parses it as a number; callers get the raw JSON text.
     */
    @SerializedName("percentile")
    private String percentile;

    @SerializedName("subject")
    private String subject;

    @SerializedName("type")
    private String type;

    public String getBackground() {
        return background;
    }

    public String getColor() {
        return color;
    }

    public String getDetail() {
        return detail;
    }

    public String getPercentile() {
        return percentile;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as a null string and readString returns null for it, so absent JSON
     * values come back as null. The six writes must stay in the same order as the six reads in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.background);
        dest.writeString(this.color);
        dest.writeString(this.detail);
        dest.writeString(this.percentile);
        dest.writeString(this.subject);
        dest.writeString(this.type);
    }

    public PastWorkoutUpdateItem() {
    }

    PastWorkoutUpdateItem(Parcel in) {
        this.background = in.readString();
        this.color = in.readString();
        this.detail = in.readString();
        this.percentile = in.readString();
        this.subject = in.readString();
        this.type = in.readString();
    }

}
