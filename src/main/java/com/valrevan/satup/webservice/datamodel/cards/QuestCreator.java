/*
 * Lets Parcel rebuild Quest through the package-private Parcel constructor and allocate Quest
 * arrays.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestCreator implements Parcelable.Creator<Quest> {
    @Override
    public Quest createFromParcel(Parcel source) {
        return new Quest(source);
    }

    @Override
    public Quest[] newArray(int size) {
        return new Quest[size];
    }
}
