/*
 * Pairs a text label with an SBAction, read by Gson from the text and action keys and parcelled
 * for passing between components.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageMore implements Parcelable {
  @SerializedName(value = "text")
  private String text;
  @SerializedName(value = "action")
  private SBAction action;

  public SBAction getAction() {
    return action;
  }

  public String getText() {
    return text;
  }

  public MessageMore() {}

  /**
   * Text first, then the nested action, matching writeToParcel. The SBAction class loader is used
   * to rebuild the action.
   */
  MessageMore(Parcel in) {
    text = in.readString();
    action = in.readParcelable(SBAction.class.getClassLoader());
  }

  public static final Creator<MessageMore> CREATOR = new Creator<MessageMore>() {
    @Override
    public MessageMore createFromParcel(Parcel in) {
      return new MessageMore(in);
    }

    @Override
    public MessageMore[] newArray(int size) {
      return new MessageMore[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(text);
    dest.writeParcelable(action, 0);
  }
}
