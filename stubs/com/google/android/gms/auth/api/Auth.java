// Stand-in for Google Play services' Smart Lock for Passwords (a sign-in service). No credential is
// stored until a test gives one through CredentialsApi.setStoredCredential; saves are answered and
// dropped; the hint picker has no handler on this device.
package com.google.android.gms.auth.api;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api CREDENTIALS_API = new Api(false);

    public static final class CredentialsApi {
        private static Credential stored;

        public static void setStoredCredential(Credential credential) {
            stored = credential;
        }

        public static PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
            Status status = new Status(stored != null ? 0 : ConnectionResult.SIGN_IN_REQUIRED);
            return new PendingResult<>(new CredentialRequestResult(status, stored));
        }

        public static PendingResult<Status> save(GoogleApiClient client, Credential credential) {
            return new PendingResult<>(new Status(0));
        }

        public static PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
            Intent picker = new Intent("com.google.android.gms.auth.api.credentials.PICK_HINT");
            return PendingIntent.getActivity(client.getContext(), 0, picker, PendingIntent.FLAG_IMMUTABLE);
        }
    }
}
