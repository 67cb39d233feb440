// Stand-in for Google Play services' Smart Lock hint request (a sign-in service); the stand-in
// reads nothing from it.
package com.google.android.gms.auth.api.credentials;

public class HintRequest {
    public static class Builder {
        public Builder setEmailAddressIdentifierSupported(boolean supported) {
            return this;
        }

        public Builder setHintPickerConfig(CredentialPickerConfig config) {
            return this;
        }

        public HintRequest build() {
            return new HintRequest();
        }
    }
}
