package com.valrevan.satup.webservice.datamodel.userrelated;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as the account endpoints return it. SessionData keeps it as JSON under
 * "User"; loginSource is set on the device (1 Google, 2 Facebook) and travels with that copy.
 */
public class User {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("security_token")
    private String securityToken;
    private String email;
    private String username;
    @SerializedName("login_source")
    private int loginSource;
    private boolean subscribed;

    public String getUserId() {
        return userId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public int getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(int loginSource) {
        this.loginSource = loginSource;
    }
}
