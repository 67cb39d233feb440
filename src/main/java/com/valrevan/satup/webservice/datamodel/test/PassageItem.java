/*
 * Pairs a passage id with a list of PassageHighlight items, and parcels them as a string followed
 * by a typed list.
 */
package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PassageItem
		implements Parcelable {
	public static final Creator<PassageItem> CREATOR = new PassageItemCreator();
	private String id;
	private ArrayList<PassageHighlight> highlights;
	
	
	public String getId() {
		return id;
	}
	
	
	public ArrayList<PassageHighlight> getHighlights() {
		return highlights;
	}
	
	
	public PassageItem() {
	}
	
	
	@ Override
	public int describeContents() {
		return 0;
	}
	
	
	@ Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeTypedList(highlights);
	}
	
	
	protected PassageItem(Parcel in) {
		id = in.readString();
		// PassageHighlight.CREATOR rebuilds each element. A null list written by writeTypedList
		// comes back as null.
		highlights = in.createTypedArrayList(PassageHighlight.CREATOR);
	}
}
