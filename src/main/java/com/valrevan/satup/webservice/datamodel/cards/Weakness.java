/*
 * Pairs a Mastery with an SBText subject and carries them between components as a Parcelable,
 * writing and reading the mastery first and the subject second.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Weakness implements Parcelable{

    private Mastery mastery;

    private SBText subject;

    public Mastery getMastery() {
        return mastery;
    }

    public SBText getSubject() {
        return subject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mastery, 0);
        dest.writeParcelable(this.subject, 0);
    }

    public Weakness() {
    }

    /**
     * Each nested object is read with its own class's loader so Android finds the matching
     * Creator; a null written above comes back as null.
     */
    Weakness(Parcel in) {
        this.mastery = in.readParcelable(Mastery.class.getClassLoader());
        this.subject = in.readParcelable(SBText.class.getClassLoader());
    }

    public static final Creator<Weakness> CREATOR = new WeaknessCreator();
}
