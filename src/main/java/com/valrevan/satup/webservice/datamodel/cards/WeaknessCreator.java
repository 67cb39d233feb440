/*
 * Rebuilds the Mastery-and-subject pair from a Parcel through its package-private constructor;
 * newArray returns an array of nulls of the requested size.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class WeaknessCreator implements Parcelable.Creator<Weakness> {
    @Override
    public Weakness createFromParcel(Parcel source) {
        return new Weakness(source);
    }

    @Override
    public Weakness[] newArray(int size) {
        return new Weakness[size];
    }
}
