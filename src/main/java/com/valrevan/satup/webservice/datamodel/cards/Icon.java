/*
 * Parcelable icon reference made of a name and a src string, written and read as two strings in
 * the same order.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Icon implements Parcelable {
    private String name;
    private String src;

    /**
     * Leaves name and src null.
     */
    public Icon() {
    }

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }

    Icon(Parcel in) {
        // A null name or src is written and read back as null.
        name = in.readString();
        src = in.readString();
    }

    public static final Creator<Icon> CREATOR = new Creator<Icon>() {
        @Override
        public Icon createFromParcel(Parcel in) {
            return new Icon(in);
        }

        @Override
        public Icon[] newArray(int size) {
            return new Icon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(src);
    }
}
