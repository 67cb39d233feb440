/*
 * Gson target for an image reference: its source and type strings and an integer size, which stays
 * 0 when the size key is missing.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import com.google.gson.annotations.SerializedName;

public class Avatar {
  private String src;
  private String type;
  @SerializedName(value = "size")
  private int size;

  public String getSrc() {
    return src;
  }

  public String getType() {
    return type;
  }

  public int getSize() {
    return size;
  }
}
