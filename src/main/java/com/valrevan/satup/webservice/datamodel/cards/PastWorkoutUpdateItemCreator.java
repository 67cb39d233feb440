/*
 * Rebuilds PastWorkoutUpdateItem from a Parcel through its package-private constructor, and
 * allocates the arrays Parcel needs when it reads lists of them.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class PastWorkoutUpdateItemCreator implements Parcelable.Creator<PastWorkoutUpdateItem> {
    @Override
    public PastWorkoutUpdateItem createFromParcel(Parcel source) {
        return new PastWorkoutUpdateItem(source);
    }

    @Override
    public PastWorkoutUpdateItem[] newArray(int size) {
        return new PastWorkoutUpdateItem[size];
    }
}
