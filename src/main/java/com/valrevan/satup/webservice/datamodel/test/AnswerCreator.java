package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind Answer.CREATOR. It hands the Parcel to the protected constructor.
 */
final class AnswerCreator
		implements Parcelable.Creator<Answer> {
	@Override
	public Answer createFromParcel(Parcel in) {
		return new Answer(in);
	}

	@Override
	public Answer[] newArray(int size) {
		return new Answer[size];
	}
}
