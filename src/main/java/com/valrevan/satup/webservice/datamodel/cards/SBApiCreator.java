/*
 * Lets Android rebuild SBApi objects from a Parcel. It works because it shares a package with
 * SBApi, whose Parcel constructor is package-private.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class SBApiCreator implements Parcelable.Creator<SBApi> {
    @Override
    public SBApi createFromParcel(Parcel source) {
        return new SBApi(source);
    }

    @Override
    public SBApi[] newArray(int size) {
        return new SBApi[size];
    }
}
