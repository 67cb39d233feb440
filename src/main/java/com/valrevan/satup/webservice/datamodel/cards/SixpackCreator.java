/*
 * Rebuilds Sixpack from a Parcel through its protected constructor, which is visible here through
 * the shared package; newArray returns an array of nulls.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class SixpackCreator implements Parcelable.Creator<Sixpack> {
    @Override
    public Sixpack createFromParcel(Parcel source) {
        return new Sixpack(source);
    }

    @Override
    public Sixpack[] newArray(int size) {
        return new Sixpack[size];
    }
}
