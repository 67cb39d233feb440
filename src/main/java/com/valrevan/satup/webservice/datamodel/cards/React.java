/*
 * Names a component and a map of properties for it. Gson fills both, and ReactCreator carries them
 * across a Parcel.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class React implements Parcelable {
    public static final Parcelable.Creator<React> CREATOR = new ReactCreator();

    @SerializedName("component")
    private String component;

    @SerializedName("props")
    private HashMap<String, Object> props;

    public String getComponent() {
        return component;
    }

    public HashMap<String, Object> getProps() {
        return props;
    }

    public React() {
    }

    /**
     * The props map is read with readSerializable and cast unchecked; it comes back as whatever
     * writeSerializable stored, or null if props was null.
     */
    React(Parcel in) {
        this.component = in.readString();
        this.props = (HashMap<String, Object>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeSerializable pushes props through Java serialization, so every value in the map must be
     * Serializable or writing fails at runtime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.component);
        dest.writeSerializable(this.props);
    }
}
