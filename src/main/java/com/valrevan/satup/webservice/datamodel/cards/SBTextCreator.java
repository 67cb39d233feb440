/*
 * Rebuilds SBText from a Parcel through its package-private constructor; newArray returns an array
 * of nulls.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class SBTextCreator implements Parcelable.Creator<SBText> {
    @Override
    public SBText createFromParcel(Parcel source) {
        return new SBText(source);
    }

    @Override
    public SBText[] newArray(int size) {
        return new SBText[size];
    }
}
