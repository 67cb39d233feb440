/*
 * Gson maps the envelope's result key onto profile; status is parsed but has no getter.
 */
package com.valrevan.satup.webservice.datamodel.userrelated;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of profile/get: {"status", "result": Profile}.
 */
public class SBProfileCallBackResult {
    private String status;
    @SerializedName("result")
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }
}
