/*
 * Combines a Change, a Mastery and an SBText subject into one entry that Gson builds from the
 * change, mastery and subject keys. Parcelling hands off to each nested object's own writeToParcel
 * and CREATOR.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MasteryNode implements Parcelable {
  @SerializedName(value = "change")
  private Change change;
  @SerializedName(value = "mastery")
  private Mastery mastery;
  @SerializedName(value = "subject")
  private SBText subject;

  public Change getChange() {
    return change;
  }

  public Mastery getMastery() {
    return mastery;
  }

  public SBText getSubject() {
    return subject;
  }

  public MasteryNode() {}

  /**
   * Reads change, mastery and subject in the order writeToParcel writes them. Any of them may be
   * null and is restored as null.
   */
  MasteryNode(Parcel in) {
    change = in.readParcelable(Change.class.getClassLoader());
    mastery = in.readParcelable(Mastery.class.getClassLoader());
    subject = in.readParcelable(SBText.class.getClassLoader());
  }

  public static final Creator<MasteryNode> CREATOR = new Creator<MasteryNode>() {
    @Override
    public MasteryNode createFromParcel(Parcel in) {
      return new MasteryNode(in);
    }

    @Override
    public MasteryNode[] newArray(int size) {
      return new MasteryNode[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(change, 0);
    dest.writeParcelable(mastery, 0);
    dest.writeParcelable(subject, 0);
  }
}
