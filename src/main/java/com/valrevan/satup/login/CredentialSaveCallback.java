package com.valrevan.satup.login;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Handles the result of saving the typed credentials. A save that needs the user's consent is
 * resolved under request code 21, whose result LoginOrRegisterScreenActivity handles.
 */
class CredentialSaveCallback implements ResultCallback<Status> {

    private final LoginOrRegisterScreenActivity activity;

    CredentialSaveCallback(LoginOrRegisterScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Status status) {
        activity.enableRootView();
        if (status.isSuccess()) {
            activity.onCredentialSaved();
        } else if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, 21);
            } catch (IntentSender.SendIntentException e) {
                Log.e("SmartLock", "STATUS: Failed to send resolution.", e);
            }
        } else {
            Log.e("SmartLock", "SAVE: " + status);
        }
    }
}
