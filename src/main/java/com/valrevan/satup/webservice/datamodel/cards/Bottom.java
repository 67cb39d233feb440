/*
 * Footer text with a flag for showing an arrow. Gson builds it from the text and show_arrow keys,
 * or code builds it directly from text, which leaves the flag false.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bottom implements Parcelable {
  private String text;
  @SerializedName(value = "show_arrow")
  private boolean showArrow;

  public boolean isShowArrow() {
    return showArrow;
  }

  public String getText() {
    return text;
  }

  public Bottom() {}

  public Bottom(String text) {
    this.text = text;
  }

  /**
   * The flag travels as one byte, 1 for true and 0 otherwise, ahead of the text, so this must stay
   * in step with writeToParcel.
   */
  private Bottom(Parcel in) {
    showArrow = in.readByte() != 0;
    text = in.readString();
  }

  public static final Creator<Bottom> CREATOR = new Creator<Bottom>() {
    @Override
    public Bottom createFromParcel(Parcel in) {
      return new Bottom(in);
    }

    @Override
    public Bottom[] newArray(int size) {
      return new Bottom[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (showArrow ? 1 : 0));
    dest.writeString(text);
  }
}
