package com.valrevan.satup.webservice.datamodel.userrelated;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the account endpoints (register, login, social login): {"status", "result": User}.
 */
public class SBLoginCallBackResult {
    private String status;
    @SerializedName("result")
    private User user;

    public User getUser() {
        return user;
    }
}
