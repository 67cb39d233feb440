/*
 * Gives Parcel a way to rebuild PastTestItem through its package-private Parcel constructor and to
 * allocate PastTestItem arrays.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class PastTestItemCreator implements Parcelable.Creator<PastTestItem> {
    @Override
    public PastTestItem createFromParcel(Parcel source) {
        return new PastTestItem(source);
    }

    @Override
    public PastTestItem[] newArray(int size) {
        return new PastTestItem[size];
    }
}
