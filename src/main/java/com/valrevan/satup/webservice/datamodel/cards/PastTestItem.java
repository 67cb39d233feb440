package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.c_2;

/**
 * A past test entry holding a subject, its stats and an action. All three are nested parcelables.
 */
public class PastTestItem implements Parcelable {

    public static final Creator<PastTestItem> CREATOR = new PastTestItemCreator();

    @c_2(a = "subject")
    private SBText subject;

    @c_2(a = "stats")
    private Stat stat;

    @c_2(a = "past_test_action")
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
