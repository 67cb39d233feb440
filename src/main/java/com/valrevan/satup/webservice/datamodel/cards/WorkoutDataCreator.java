/*
 * Rebuilds WorkoutData from a Parcel through its protected constructor, and allocates typed
 * WorkoutData arrays for Parcel array reads.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkoutDataCreator
		implements Parcelable.Creator<WorkoutData> {
	@ Override
	public WorkoutData createFromParcel(Parcel in) {
		return new WorkoutData(in);
	}
	
	
	@ Override
	public WorkoutData[] newArray(int size) {
		return new WorkoutData[size];
	}
}
