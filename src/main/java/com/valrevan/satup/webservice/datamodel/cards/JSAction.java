/*
 * Holds an optional Coach and an optional Invite, filled by Gson from the coach and invite keys
 * and parcelled as two nested Parcelables.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class JSAction implements Parcelable {
  private Coach coach;
  private Invite invite;

  public Coach getCoach() {
    return coach;
  }

  public Invite getInvite() {
    return invite;
  }

  public JSAction() {}

  /**
   * Each nested object is rebuilt using its own class loader. The order, coach then invite, must
   * match writeToParcel.
   */
  protected JSAction(Parcel in) {
    coach = in.readParcelable(Coach.class.getClassLoader());
    invite = in.readParcelable(Invite.class.getClassLoader());
  }

  public static final Creator<JSAction> CREATOR = new Creator<JSAction>() {
    @Override
    public JSAction createFromParcel(Parcel in) {
      return new JSAction(in);
    }

    @Override
    public JSAction[] newArray(int size) {
      return new JSAction[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(coach, 0);
    dest.writeParcelable(invite, flags);
  }
}
