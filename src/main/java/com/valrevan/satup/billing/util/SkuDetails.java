/*
 * Holds one store product's details, parsed from a JSON string at construction; missing keys
 * become empty strings through optString, and the raw JSON is kept for toString.
 */
package com.valrevan.satup.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    /**
     * Stored exactly as passed in, separate from productId, which is read from the JSON.
     */
    String sku;
    String productId;
    String type;
    String price;
    String title;
    String description;


    String json;

    public SkuDetails(String sku, String json) throws JSONException {
        this.sku = sku;
        this.json = json;
        // Throws JSONException when json is not a JSON object, so bad input yields no instance at
        // all.
        JSONObject jsonObject = new JSONObject(this.json);
        productId = jsonObject.optString("productId");
        type = jsonObject.optString("type");
        price = jsonObject.optString("price");
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
