/*
 * Holds a user's question quota, solved count, reset time text, incentive actions and subscription
 * flag, passed as a Parcelable. writeToParcel and the Parcel constructor must keep the same order:
 * int, int, string, incentive array, byte. QuotaCreator rebuilds instances through the
 * package-private constructor.
 */
package com.valrevan.satup.webservice.datamodel.quota;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevan.satup.webservice.datamodel.cards.Quest;

import java.util.Arrays;

public class Quota
		implements Parcelable {
	private int quota;
	private int solved;
	private String reset_time;
	private IncentiveAction[] incentives;
	private boolean subscribed;


	public int getQuota() {
		return quota;
	}


	public int getSolved() {
		return solved;
	}


	public IncentiveAction[] getIncentives() {
		return incentives;
	}
	

	public boolean isSubscribed() {
		return subscribed;
	}


	/**
	 * Plain subtraction: a quota of 10 with 3 solved gives 7. When solved exceeds quota, the
	 * result is negative.
	 */
	public int getQuestionLeft() {
		return quota - solved;
	}


	public static final Creator<Quota> CREATOR = new QuotaCreator();


	@ Override
	public int describeContents() {
		return 0;
	}


	@ Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(quota);
		dest.writeInt(solved);
		dest.writeString(reset_time);
		dest.writeParcelableArray(incentives, flags);
		dest.writeByte(subscribed ? (byte) 1 : 0);
	}


	public Quota() {
	}


	Quota(Parcel in) {
		quota = in.readInt();
		solved = in.readInt();
		reset_time = in.readString();
		// readParcelableArray always returns a Parcelable[], so copy into a typed array
		Parcelable[] parcelables = in.readParcelableArray(Quest[].class.getClassLoader());
		// A null array stays null. Otherwise each element must be an IncentiveAction, or copyOf
		// throws ArrayStoreException.
		incentives = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, IncentiveAction[].class);
		subscribed = in.readByte() != 0;
	}
}
