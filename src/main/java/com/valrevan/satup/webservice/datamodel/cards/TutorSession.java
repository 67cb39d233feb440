/*
 * A session entry with an SBAction, a locked flag and a text, passed between components as a
 * Parcelable through TutorSessionCreator.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class TutorSession implements Parcelable{

    private SBAction action;

    private boolean locked;

    private String text;

    public TutorSession() {
    }

    public SBAction getAction() {
        return action;
    }


    public boolean isLocked() {
        return locked;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as action, then the locked byte, then text. The Parcel constructor must read
        // them back in exactly this order, and a null action restores as null.
        dest.writeParcelable(this.action, 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeString(this.text);
    }

    TutorSession(Parcel in) {
        this.action = in.readParcelable(SBAction.class.getClassLoader());
        this.locked = in.readByte() != 0;
        this.text = in.readString();
    }

    public static final Creator<TutorSession> CREATOR = new TutorSessionCreator();
}
