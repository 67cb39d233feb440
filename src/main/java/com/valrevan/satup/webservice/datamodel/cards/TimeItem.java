/*
 * A time entry with a detail string, a subject string and an integer timespent, passed between
 * components as a Parcelable. An inline anonymous Creator calls the package-private Parcel
 * constructor. That constructor reads the fields in the order writeToParcel writes them: detail,
 * subject, timespent.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeItem implements Parcelable {

    private String detail;

    private String subject;

    private int timespent;

    public String getDetail() {
        return detail;
    }

    public String getSubject() {
        return subject;
    }

    public int getTimespent() {
        return timespent;
    }

    public TimeItem() {}

    /**
     * Any change to this read order must be mirrored in writeToParcel, or the int is read from
     * string data.
     */
    TimeItem(Parcel in) {
        detail = in.readString();
        subject = in.readString();
        timespent = in.readInt();
    }

    public static final Creator<TimeItem> CREATOR = new Creator<TimeItem>() {
        @Override
        public TimeItem createFromParcel(Parcel in) {
            return new TimeItem(in);
        }

        @Override
        public TimeItem[] newArray(int size) {
            return new TimeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detail);
        dest.writeString(subject);
        dest.writeInt(timespent);
    }
}
