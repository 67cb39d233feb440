/*
 * Rebuilds IncentiveAction from a Parcel through its package-private constructor, which is
 * reachable only because this creator is in the same package.
 */
package com.valrevan.satup.webservice.datamodel.quota;

import android.os.Parcel;
import android.os.Parcelable;

final class IncentiveActionCreator
		implements Parcelable.Creator<IncentiveAction> {
	@ Override
	public IncentiveAction createFromParcel(Parcel in) {
		return new IncentiveAction(in);
	}
	
	
	@ Override
	public IncentiveAction[] newArray(int size) {
		return new IncentiveAction[size];
	}
}
