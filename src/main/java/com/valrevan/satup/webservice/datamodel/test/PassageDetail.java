/*
 * Holds a reading passage: its id, introduction, passage text, asset URL and a modified passage
 * text, passed as a Parcelable. All five are strings, written and read in the same order. Only
 * passage and modifiedPassage have setters, so callers can replace those texts while the other
 * fields stay as received.
 */
package com.valrevan.satup.webservice.datamodel.test;

import android.os.Parcel;
import android.os.Parcelable;

public class PassageDetail
		implements Parcelable {
	public static final Creator<PassageDetail> CREATOR = new PassageDetailCreator();
	private String id;
	private String introduction;
	private String passage;
	private String asset_url;
	/**
	 * Kept beside passage and parceled with it, so both texts survive a Parcel round trip.
	 */
	private String modifiedPassage;
	
	
	public String getId() {
		return id;
	}
	
	
	public String getIntroduction() {
		return introduction;
	}
	
	
	public String getPassage() {
		return passage;
	}


	public void setPassage(String passage) {
		this.passage = passage;
	}


	public String getAsset_url() {
		return asset_url;
	}
	

	public String getModifiedPassage() {
		return modifiedPassage;
	}


	public void setModifiedPassage(String modifiedPassage) {
		this.modifiedPassage = modifiedPassage;
	}


	@ Override
	public int describeContents() {
		return 0;
	}
	
	
	@ Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(introduction);
		dest.writeString(passage);
		dest.writeString(asset_url);
		dest.writeString(modifiedPassage);
	}
	
	
	public PassageDetail() {
	}
	
	
	protected PassageDetail(Parcel in) {
		id           = in.readString();
		introduction = in.readString();
		passage      = in.readString();
		asset_url      = in.readString();
		modifiedPassage = in.readString();
	}
}
