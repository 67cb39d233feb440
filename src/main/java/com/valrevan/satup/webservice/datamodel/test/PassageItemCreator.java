/*
 * Rebuilds PassageItem from a Parcel through its protected constructor, and allocates PassageItem
 * arrays of the requested size.
 */
package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

final class PassageItemCreator
		implements Parcelable.Creator<PassageItem> {
	@ Override
	public PassageItem createFromParcel(Parcel in) {
		return new PassageItem(in);
	}
	
	
	@ Override
	public PassageItem[] newArray(int size) {
		return new PassageItem[size];
	}
}
