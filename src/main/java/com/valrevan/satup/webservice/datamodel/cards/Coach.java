/*
 * Holds subject, recepient and type strings, which Gson reads under exactly those names, so the
 * JSON key is spelled recepient too.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Coach implements Parcelable {
    private String subject;
    private String recepient;
    private String type;

    public String getRecepient() {
        return recepient;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public Coach() {}

    /**
     * Reads recepient, subject and type in turn, the order writeToParcel uses. Because it is
     * protected, subclasses can reuse it while other code goes through CREATOR.
     */
    protected Coach(Parcel in) {
        recepient = in.readString();
        subject = in.readString();
        type = in.readString();
    }

    public static final Creator<Coach> CREATOR = new Creator<Coach>() {
        @Override
        public Coach createFromParcel(Parcel in) {
            return new Coach(in);
        }

        @Override
        public Coach[] newArray(int size) {
            return new Coach[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recepient);
        dest.writeString(subject);
        dest.writeString(type);
    }
}
