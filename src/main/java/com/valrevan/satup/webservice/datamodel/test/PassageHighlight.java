package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One highlight of a passage. Nothing reads its content yet, so it carries no fields.
 */
public class PassageHighlight
		implements Parcelable {
	public static final Creator<PassageHighlight> CREATOR = new PassageHighlightCreator();

	public PassageHighlight() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	protected PassageHighlight(Parcel in) {
	}
}
