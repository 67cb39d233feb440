/*
 * Rebuilds Quota from a Parcel through its package-private constructor, and allocates Quota arrays
 * of the requested size.
 */
package com.valrevan.satup.webservice.datamodel.quota;

import android.os.Parcel;
import android.os.Parcelable;

final class QuotaCreator
		implements Parcelable.Creator<Quota> {
	@ Override
	public Quota createFromParcel(Parcel in) {
		return new Quota(in);
	}
	
	
	@ Override
	public Quota[] newArray(int size) {
		return new Quota[size];
	}
}
