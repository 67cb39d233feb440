// Stand-in for Google Play services' Smart Lock picker settings (a sign-in service); the stand-in
// reads nothing from them.
package com.google.android.gms.auth.api.credentials;

public class CredentialPickerConfig {
    public static class Builder {
        public Builder setShowAddAccountButton(boolean show) {
            return this;
        }

        public Builder setShowCancelButton(boolean show) {
            return this;
        }

        public Builder setForNewAccount(boolean forNewAccount) {
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig();
        }
    }
}
