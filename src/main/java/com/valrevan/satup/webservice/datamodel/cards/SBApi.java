/*
 * Holds an API call description (a method, a path and a parameter map) and carries it between
 * Android components as a Parcelable. SBApiCreator rebuilds it through the Parcel constructor.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class SBApi implements Parcelable{

    private String method;

    private HashMap<String, Object> parameters;

    private String path;

    public SBApi() {

    }

    public String getMethod() {
        return method;
    }

    public HashMap<String, Object> getParameters() {
        return parameters;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.method);
        // The map goes through Java serialization, so every value stored in it must be
        // Serializable.
        dest.writeSerializable(this.parameters);
        dest.writeString(this.path);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other misreads every later field.
     */
    SBApi(Parcel in) {
        this.method = in.readString();
        this.parameters = (HashMap<String, Object>) in.readSerializable();
        this.path = in.readString();
    }

    public static final Creator<SBApi> CREATOR = new SBApiCreator();
}
