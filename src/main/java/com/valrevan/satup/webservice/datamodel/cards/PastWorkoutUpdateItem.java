package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.c_2;

/**
 * Six plain strings. Every value, including percentile, is kept as text, so nothing is parsed or
 * range-checked here.
 */
public class PastWorkoutUpdateItem implements Parcelable {

    public static final Creator<PastWorkoutUpdateItem> CREATOR = new PastWorkoutUpdateItemCreator();

    @c_2(a = "background")
    private String background;

    @c_2(a = "color")
    private String color;

    @c_2(a = "detail")
    private String detail;

    @c_2(a = "percentile")
    private String percentile;

    @c_2(a = "subject")
    private String subject;

    @c_2(a = "type")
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
