/*
 * Pairs a title and a subtitle, both SBText values, with setters so code can fill or replace
 * either one after Gson builds it.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class Box implements Parcelable {
  private SBText subtitle;
  private SBText title;

  public SBText getTitle() {
    return title;
  }

  public void setTitle(SBText title) {
    this.title = title;
  }

  public SBText getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(SBText subtitle) {
    this.subtitle = subtitle;
  }

  public Box() {}

  /**
   * Title is read before subtitle, the order writeToParcel uses, even though subtitle is declared
   * first. A null entry comes back as null.
   */
  Box(Parcel in) {
    title = in.readParcelable(SBText.class.getClassLoader());
    subtitle = in.readParcelable(SBText.class.getClassLoader());
  }

  public static final Creator<Box> CREATOR = new Creator<Box>() {
    @Override
    public Box createFromParcel(Parcel in) {
      return new Box(in);
    }

    @Override
    public Box[] newArray(int size) {
      return new Box[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(title, 0);
    dest.writeParcelable(subtitle, 0);
  }
}
