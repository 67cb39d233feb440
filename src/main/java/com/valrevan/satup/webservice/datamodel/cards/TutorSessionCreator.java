/*
 * Rebuilds TutorSession from a Parcel through its package-private constructor, which is reachable
 * because both classes share a package; newArray returns an array of nulls.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class TutorSessionCreator implements Parcelable.Creator<TutorSession> {
    @Override
    public TutorSession createFromParcel(Parcel source) {
        return new TutorSession(source);
    }

    @Override
    public TutorSession[] newArray(int size) {
        return new TutorSession[size];
    }
}
