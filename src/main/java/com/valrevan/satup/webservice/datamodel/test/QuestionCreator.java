package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind Question.CREATOR. It hands the Parcel to the protected constructor.
 */
final class QuestionCreator
		implements Parcelable.Creator<Question> {
	@Override
	public Question createFromParcel(Parcel in) {
		return new Question(in);
	}

	@Override
	public Question[] newArray(int size) {
		return new Question[size];
	}
}
