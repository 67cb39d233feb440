/*
 * Lets Parcel rebuild React through its package-private constructor and allocate React arrays.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class ReactCreator implements Parcelable.Creator<React> {
    @Override
    public React createFromParcel(Parcel source) {
        return new React(source);
    }

    @Override
    public React[] newArray(int size) {
        return new React[size];
    }
}
