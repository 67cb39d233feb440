/*
 * Rebuilds PassageDetail from a Parcel through its protected constructor, and allocates
 * PassageDetail arrays for Parcel array reads.
 */
package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

final class PassageDetailCreator
		implements Parcelable.Creator<PassageDetail> {
	@ Override
	public PassageDetail createFromParcel(Parcel in) {
		return new PassageDetail(in);
	}
	
	
	@ Override
	public PassageDetail[] newArray(int size) {
		return new PassageDetail[size];
	}
}
