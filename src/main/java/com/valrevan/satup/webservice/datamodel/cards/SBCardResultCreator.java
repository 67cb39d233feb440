/*
 * Rebuilds SBCardResult from a Parcel through its protected constructor, which is reachable here
 * because both classes share a package. newArray returns an array of nulls of the requested size.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class SBCardResultCreator implements Parcelable.Creator<SBCardResult> {
    @Override
    public SBCardResult createFromParcel(Parcel source) {
        return new SBCardResult(source);
    }

    @Override
    public SBCardResult[] newArray(int size) {
        return new SBCardResult[size];
    }
}
