/*
 * Parcelable card header holding subject and category texts, an icon and a time string. The Parcel
 * constructor reads subject, category, icon and time in the order writeToParcel writes them.
 * Changing one side without the other shifts every later field.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Header implements Parcelable {
    private SBText subject;
    private SBText category;
    private Icon icon;
    /**
     * Kept as the string received; no parsing happens here.
     */
    private String time;

    public Header() {
    }

    public SBText getSubject() {
        return subject;
    }

    public SBText getCategory() {
        return category;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    Header(Parcel in) {
        subject = in.readParcelable(SBText.class.getClassLoader());
        category = in.readParcelable(SBText.class.getClassLoader());
        // The icon is read with Icon's class loader, unlike the two SBText fields above it.
        icon = in.readParcelable(Icon.class.getClassLoader());
        time = in.readString();
    }

    public static final Creator<Header> CREATOR = new Creator<Header>() {
        @Override
        public Header createFromParcel(Parcel in) {
            return new Header(in);
        }

        @Override
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(subject, flags);
        dest.writeParcelable(category, flags);
        dest.writeParcelable(icon, flags);
        dest.writeString(time);
    }
}
