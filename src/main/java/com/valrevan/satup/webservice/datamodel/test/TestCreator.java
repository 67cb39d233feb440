package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind Test.CREATOR. It hands the Parcel to the protected constructor.
 */
final class TestCreator
		implements Parcelable.Creator<Test> {
	@Override
	public Test createFromParcel(Parcel in) {
		return new Test(in);
	}

	@Override
	public Test[] newArray(int size) {
		return new Test[size];
	}
}
