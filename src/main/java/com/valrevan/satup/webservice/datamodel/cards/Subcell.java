/*
 * A sub-row of a card with an append flag, a title and subtitle as SBText, a type string and a
 * Mastery. Its Parcelable form writes these five fields in a fixed order, which the
 * package-private Parcel constructor reads back. SubcellCreator calls that constructor.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Subcell implements Parcelable {

    private boolean append;

    private SBText title;

    private SBText subtitle;

    private String type;

    private Mastery mastery;


    public boolean isAppend() {
        return append;
    }

    public void setAppend(boolean append) {
        this.append = append;
    }

    public SBText getTitle() {
        return title;
    }

    public void setTitle(SBText title) {
        this.title = title;
    }

    public SBText getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(SBText subtitle) {
        this.subtitle = subtitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String cellType) {
        type = cellType;
    }

    public Mastery getMastery() {
        return mastery;
    }

    public Subcell() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte, 1 or 0; the read treats any non-zero byte as
        // true.
        dest.writeByte(this.append ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.title, 0);
        dest.writeParcelable(this.subtitle, 0);
        dest.writeString(this.type);
        dest.writeParcelable(this.mastery, 0);
    }

    Subcell(Parcel in) {
        this.append = in.readByte() != 0;
        // Title and subtitle both use SBText's class loader; a null title or subtitle written
        // above restores as null.
        this.title = in.readParcelable(SBText.class.getClassLoader());
        this.subtitle = in.readParcelable(SBText.class.getClassLoader());
        this.type = in.readString();
        this.mastery = in.readParcelable(Mastery.class.getClassLoader());
    }

    public static final Creator<Subcell> CREATOR = new SubcellCreator();
}
