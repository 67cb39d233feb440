/*
 * Rebuilds SelectionItem from a Parcel through its package-private constructor; newArray returns
 * an array of nulls of the requested size.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectionItemCreator implements Parcelable.Creator<SelectionItem> {
    @Override
    public SelectionItem createFromParcel(Parcel source) {
        return new SelectionItem(source);
    }

    @Override
    public SelectionItem[] newArray(int size) {
        return new SelectionItem[size];
    }
}
