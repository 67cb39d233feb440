/*
 * Gson serializes the two fields; they have no getters and are set only through the constructor.
 */
package com.valrevan.satup.webservice.datamodel.userrelated;

/**
 * Body of account/login: {"email", "password"}.
 */
public class LoginRequest {
    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
