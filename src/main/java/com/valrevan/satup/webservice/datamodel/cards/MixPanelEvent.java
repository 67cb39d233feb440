/*
 * Holds an event name and a map of parameters, filled by Gson from the event and params keys and
 * parcelled for handing between components.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class MixPanelEvent implements Parcelable {
  private String event;
  private HashMap<String, Object> params;

  public String getEvent() {
    return event;
  }

  public HashMap<String, Object> getParams() {
    return params;
  }

  public MixPanelEvent() {}

  /**
   * The map comes back through Java serialization with an unchecked cast. Every value placed in
   * params must be Serializable for the write in writeToParcel to succeed.
   */
  protected MixPanelEvent(Parcel in) {
    event = in.readString();
    params = (HashMap<String, Object>) in.readSerializable();
  }

  public static final Creator<MixPanelEvent> CREATOR = new Creator<MixPanelEvent>() {
    @Override
    public MixPanelEvent createFromParcel(Parcel in) {
      return new MixPanelEvent(in);
    }

    @Override
    public MixPanelEvent[] newArray(int size) {
      return new MixPanelEvent[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(event);
    dest.writeSerializable(params);
  }
}
