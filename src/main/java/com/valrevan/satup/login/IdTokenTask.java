package com.valrevan.satup.login;

import android.accounts.Account;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

/**
 * Runs fetchIdToken off the main thread and passes its result to handleIdToken on the main thread.
 * It holds the activity for its whole run.
 */
class IdTokenTask extends AsyncTask<Void, Void, String> {
    IdTokenTask(FirstScreen activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchIdToken();
    }

    @Override
    protected void onPostExecute(String idToken) {
        handleIdToken(idToken);
    }

    /**
     *  Gets an authentication token from Google and handles any
     *  errors that may occur.
     */
    protected String fetchIdToken() {
        // Stays null when any caught exception occurs. Other exceptions are not caught here.
        String idToken = null;
        try {
            String accountName = com.google.android.gms.plus.Plus.AccountApi.getAccountName(activity.googleApiClient);
            Account account = new Account(accountName, "com.google");
            String scope = "oauth2:https://www.googleapis.com/auth/plus.me";
            // Retrieve the ID Token.
            idToken = com.google.android.gms.auth.GoogleAuthUtil.getToken(activity.getApplicationContext(), account, scope);
        } catch (IOException e) {
            activity.trackGooglePlusLoginFailed("Error retrieving ID token");
            Log.e("FirstScreen", "Error retrieving ID token.", e);
        } catch (com.google.android.gms.auth.GoogleAuthException e) {
            // The token could not be retrieved; report the failure.
            activity.trackGooglePlusLoginFailed("Error retrieving ID token");
            Log.e("FirstScreen", "Error retrieving ID token.", e);
        } catch (IllegalStateException e) {
            activity.trackGooglePlusLoginFailed("GoogleApiClient must be connected");
            Log.e("FirstScreen", "GoogleApiClient must be connected.", e);
        }
        return idToken;
    }

    /**
     *  Handles the resulting ID Token.
     */
    protected void handleIdToken(String idToken) {
        Log.i("FirstScreen", "ID token retrieved: " + (idToken != null));
        if(idToken != null) {
            activity.loginWithGooglePlus(idToken);
        } else {
            activity.trackGooglePlusLoginFailed("There was some error getting the ID Token");
        }
    }

    private final FirstScreen activity;
}
