/*
 * Describes an HTTP call that Gson reads from keys such as call_type, base_url, url and
 * session_data, and that Android can pass between components as a Parcel. The Parcel constructor
 * and writeToParcel visit the seven fields in the same order: url, base URL and method, then the
 * parameter, header, query and session-data maps. CREATOR is what Android uses to rebuild an
 * instance. setParameters is the only mutator, so the parameter map can be replaced after Gson
 * builds the object.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ApiCallConfig implements Parcelable{

  @SerializedName(value = "call_type")
  private String requestMethod;
  @SerializedName(value = "base_url")
  private String requestBaseUrl;
  @SerializedName(value = "url")
  private String url;
  @SerializedName(value = "headers")
  private HashMap<String, Object> headers;
  @SerializedName(value = "queries")
  private HashMap<String, Object> queries;
  @SerializedName(value = "parameters")
  private HashMap<String, Object> parameters;
  @SerializedName(value = "session_data")
  private HashMap<String, Object> sessionData;

  public ApiCallConfig() {}

  /**
   * Reads in exactly the order writeToParcel writes. Each map comes back through Java
   * serialization and is cast without a check, and a null map round-trips as null.
   */
  ApiCallConfig(Parcel in) {
    url = in.readString();
    requestBaseUrl = in.readString();
    requestMethod = in.readString();
    parameters = (HashMap<String, Object>) in.readSerializable();
    headers = (HashMap<String, Object>) in.readSerializable();
    queries = (HashMap<String, Object>) in.readSerializable();
    sessionData = (HashMap<String, Object>) in.readSerializable();
  }

  public HashMap<String, Object> getHeaders() {
    return headers;
  }

  public HashMap<String, Object> getParameters() {
    return parameters;
  }

  public String getRequestBaseUrl() {
    return requestBaseUrl;
  }

  public String getRequestMethod() {
    return requestMethod;
  }

  public String getUrl() {
    return url;
  }

  public HashMap<String, Object> getQueries() {
    return queries;
  }

  public HashMap<String, Object> getSessionData() {
    return sessionData;
  }

  public void setParameters(HashMap<String, Object> parameters) {
    this.parameters = parameters;
  }

  public static final Creator<ApiCallConfig> CREATOR = new Creator<ApiCallConfig>() {
    @Override
    public ApiCallConfig createFromParcel(Parcel in) {
      return new ApiCallConfig(in);
    }

    @Override
    public ApiCallConfig[] newArray(int size) {
      return new ApiCallConfig[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    dest.writeString(requestBaseUrl);
    dest.writeString(requestMethod);
    // Each map is written with Java serialization, so every value stored in it must itself be
    // Serializable or writing the Parcel fails.
    dest.writeSerializable(parameters);
    dest.writeSerializable(headers);
    dest.writeSerializable(queries);
    dest.writeSerializable(sessionData);
  }
}
