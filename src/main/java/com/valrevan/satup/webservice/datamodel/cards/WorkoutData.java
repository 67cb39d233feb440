/*
 * Holds one workout card with its completion flag, expiry, id, instruction, type and Quest array,
 * and passes it between Android components as a Parcelable. A Parcel has no field names, so
 * writeToParcel and the Parcel constructor must handle the six fields in the same order and with
 * the same types. WorkoutDataCreator calls that constructor to rebuild an instance.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class WorkoutData
		implements Parcelable {
	private boolean completed;
	private int expiry;
	private String id;
	private String instruction;
	private Quest[] quests;
	private String type;
	
	public boolean isCompleted() {
		return completed;
	}
	
	
	public int getExpiry() {
		return expiry;
	}
	
	
	public String getId() {
		return id;
	}
	
	
	public String getInstruction() {
		return instruction;
	}
	
	
	public Quest[] getQuests() {
		return quests;
	}

	public String getType() {
		return type;
	}
	
	
	public static final Creator<WorkoutData> CREATOR = new WorkoutDataCreator();
	
	
	@ Override
	public int describeContents() {
		return 0;
	}
	
	
	@ Override
	public void writeToParcel(Parcel dest, int flags) {
		// The boolean travels as one byte, 1 or 0, and the constructor reads any nonzero byte back
		// as true.
		dest.writeByte(completed ? (byte )1 : 0);
		dest.writeInt(expiry);
		dest.writeString(id);
		dest.writeString(instruction);
		dest.writeParcelableArray(quests, 0);
		dest.writeString(type);
	}
	
	
	public WorkoutData() {
	}
	
	
	protected WorkoutData(Parcel in) {
		completed = in.readByte() != 0;
		expiry    = in.readInt();
		id        = in.readString();
		instruction = in.readString();
		// readParcelableArray always returns a Parcelable[], so copy into a typed array
		Parcelable[] parcelables = in.readParcelableArray(Quest.class.getClassLoader());
		// A null array written by writeToParcel comes back as null. Otherwise every element must
		// be a Quest, or copyOf throws ArrayStoreException.
		quests = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, Quest[].class);
		type = in.readString();
	}
}
