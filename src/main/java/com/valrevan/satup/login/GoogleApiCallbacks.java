package com.valrevan.satup.login;

import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connection callbacks of the Google client built by LoginOrRegisterScreenActivity. Once the
 * client connects, stored credentials are read; a failed connection that has a resolution is
 * resolved under request code 19, which reconnects on success.
 */
class GoogleApiCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private final LoginOrRegisterScreenActivity activity;

    GoogleApiCallbacks(LoginOrRegisterScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle bundle) {
        activity.enableLoginAndReadCredentials();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d("SmartLock", "onConnectionSuspended:" + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("SmartLock", "onConnectionFailed:" + connectionResult);
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(activity, 19);
            } catch (IntentSender.SendIntentException e) {
                Log.e("SmartLock", "Could not resolve ConnectionResult.", e);
            }
        }
    }
}
