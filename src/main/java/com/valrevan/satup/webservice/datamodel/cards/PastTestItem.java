/*
 * Models one past test entry as a subject text, its stats and an action. Gson maps them from JSON
 * keys, and PastTestItemCreator carries them across a Parcel.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PastTestItem implements Parcelable {

    public static final Creator<PastTestItem> CREATOR = new PastTestItemCreator();

    @SerializedName("subject")
    private SBText subject;

    @SerializedName("stats")
    private Stat stat;

    @SerializedName("past_test_action")
    private SBAction pastTestAction;

    public Stat getStat() {
        return stat;
    }

    public SBText getSubject() {
        return subject;
    }

    public SBAction getPastTestAction() {
        return pastTestAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested values go out in subject, stat, action order, which the Parcel constructor reads back
     * in step; they are written with flags 0 rather than the caller's flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.subject, 0);
        dest.writeParcelable(this.stat, 0);
        dest.writeParcelable(this.pastTestAction, 0);
    }

    public PastTestItem() {
    }

    PastTestItem(Parcel in) {
        this.subject = in.readParcelable(SBText.class.getClassLoader());
        this.stat = in.readParcelable(Stat.class.getClassLoader());
        this.pastTestAction = in.readParcelable(SBAction.class.getClassLoader());
    }

}
