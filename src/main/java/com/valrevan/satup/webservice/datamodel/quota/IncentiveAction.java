/*
 * Describes one incentive a user can complete for a bonus: an int bonus, a type string and a
 * completed flag, passed between Android components as a Parcelable. writeToParcel writes an int,
 * then a string, then a byte. The package-private Parcel constructor reads them back in that order
 * and is reached through IncentiveActionCreator.
 */
package com.valrevan.satup.webservice.datamodel.quota;

import android.os.Parcel;
import android.os.Parcelable;

public class IncentiveAction
		implements Parcelable {
	/**
	 * Known values for the type field; nothing in this class checks type against them.
	 */
	public static final String ACTION_EARN_APP_RATE = "earn_app_rate";
	public static final String ACTION_EARN_APP_REVIEW = "earn_app_review_";
	public static final String ACTION_EARN_FACEBOOK_LIKE = "earn_facebook_like";
	public static final String ACTION_EARN_FACEBOOK_POST = "earn_facebook_post";
	public static final String ACTION_EARN_FAMILY_EMAIL = "earn_family_email";
	public static final String ACTION_EARN_INVITE_FRIEND = "earn_invite_friend";
	public static final String ACTION_EARN_SHARE_ON_GPLUS = "earn_share_on_googleplus";
	public static final String ACTION_EARN_TWITTER_FOLLOW = "earn_twitter_follow";
	public static final String ACTION_EARN_SHARE_WITH_INVITE = "earn_share_with_invite";
	
	private int bonus;
	private String type;
	private boolean completed;
	
	
	public int getBonus() {
		return bonus;
	}
	
	
	public String getType() {
		return type;
	}
	
	
	public boolean isCompleted() {
		return completed;
	}
	
	
	public static final Creator<IncentiveAction> CREATOR = new IncentiveActionCreator();
	
	
	@ Override
	public int describeContents() {
		return 0;
	}
	
	
	@ Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(bonus);
		dest.writeString(type);
		// Written as 1 or 0, and read back as true for any nonzero byte.
		dest.writeByte(completed ? (byte )1 : 0);
	}
	
	
	public IncentiveAction() {
	}
	
	
	IncentiveAction(Parcel in) {
		bonus     = in.readInt();
		type      = in.readString();
		completed = in.readByte() != 0;
	}
}
