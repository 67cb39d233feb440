// Stand-in for Google Play services' Smart Lock read request (a sign-in service); the stand-in
// reads nothing from it.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequest {
    public static class Builder {
        public Builder setPasswordLoginSupported(boolean supported) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
