/*
 * Describes a remote call read from JSON: a base URL, a path taken from the "url" key, a call type
 * and a parameter map. It is Parcelable, written and read in the same field order. SixpackCreator
 * calls the protected Parcel constructor.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Sixpack implements Parcelable{

    @SerializedName("base_url")
    private String baseURL;

    /**
     * The JSON "url" value is stored here, so getMethod returns whatever the server sent under
     * "url".
     */
    @SerializedName("url")
    private String method;

    @SerializedName("call_type")
    private String callType;

    @SerializedName("parameters")
    private HashMap<String, Object> parameters;

    public String getBaseURL() {
        return baseURL;
    }

    public String getCallType() {
        return callType;
    }

    public String getMethod() {
        return method;
    }

    public HashMap<String, Object> getParameters() {
        return parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.baseURL);
        dest.writeString(this.method);
        dest.writeString(this.callType);
        // The map goes through Java serialization, so every stored value must be Serializable; the
        // read side casts it back to HashMap unchecked.
        dest.writeSerializable(this.parameters);
    }

    public Sixpack() {
    }

    protected Sixpack(Parcel in) {
        this.baseURL = in.readString();
        this.method = in.readString();
        this.callType = in.readString();
        this.parameters = (HashMap<String, Object>) in.readSerializable();
    }

    public static final Creator<Sixpack> CREATOR = new SixpackCreator();
}
