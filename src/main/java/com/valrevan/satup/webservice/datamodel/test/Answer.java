/*
 * Holds one answer choice: an id, a text and a correct flag. It parcels the two strings, then the
 * flag as one byte, 1 for true and 0 for false.
 */
package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer choice. For a grid-in question the first answer's text is the correct value.
 */
public class Answer
		implements Parcelable {
	public static final Creator<Answer> CREATOR = new AnswerCreator();
	private String id;
	private String text;
	private boolean correct;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public boolean getCorrect() {
		return correct;
	}

	/**
	 * Package-private, so only classes in this package can change the flag, as
	 * SBPracticeStatResult does when it copies graded results.
	 */
	void setCorrect(boolean correct) {
		this.correct = correct;
	}

	public Answer() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(text);
		dest.writeByte((byte) (correct ? 1 : 0));
	}

	protected Answer(Parcel in) {
		id = in.readString();
		text = in.readString();
		correct = in.readByte() != 0;
	}
}
