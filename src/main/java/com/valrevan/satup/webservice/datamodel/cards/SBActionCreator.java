/*
 * Rebuilds SBAction from a Parcel through its package-private constructor, and allocates SBAction
 * arrays when Parcel reads them in bulk.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class SBActionCreator implements Parcelable.Creator<SBAction> {
    @Override
    public SBAction createFromParcel(Parcel source) {
        return new SBAction(source);
    }

    @Override
    public SBAction[] newArray(int size) {
        return new SBAction[size];
    }
}
