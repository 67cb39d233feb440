package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind PassageHighlight.CREATOR. It hands the Parcel to the protected constructor.
 */
final class PassageHighlightCreator
		implements Parcelable.Creator<PassageHighlight> {
	@Override
	public PassageHighlight createFromParcel(Parcel in) {
		return new PassageHighlight(in);
	}

	@Override
	public PassageHighlight[] newArray(int size) {
		return new PassageHighlight[size];
	}
}
