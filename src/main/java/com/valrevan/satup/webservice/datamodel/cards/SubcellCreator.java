/*
 * Rebuilds Subcell from a Parcel through its package-private constructor; newArray returns an
 * array of nulls of that size.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class SubcellCreator implements Parcelable.Creator<Subcell> {
    @Override
    public Subcell createFromParcel(Parcel source) {
        return new Subcell(source);
    }

    @Override
    public Subcell[] newArray(int size) {
        return new Subcell[size];
    }
}
