/*
 * Rebuilds NumberTextPair from a Parcel by calling its package-private Parcel constructor, and
 * makes typed arrays for Parcel to fill.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class NumberTextPairCreator implements Parcelable.Creator<NumberTextPair> {
    @Override
    public NumberTextPair createFromParcel(Parcel source) {
        return new NumberTextPair(source);
    }

    @Override
    public NumberTextPair[] newArray(int size) {
        return new NumberTextPair[size];
    }
}
