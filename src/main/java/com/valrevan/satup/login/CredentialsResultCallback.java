package com.valrevan.satup.login;

import android.content.IntentSender;
import android.support.design.widget.Snackbar;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.valrevan.satup.R;

/**
 * Handles the result of a credential request.
 */
class CredentialsResultCallback implements ResultCallback<CredentialRequestResult> {

    /**
     * Held for the callback's lifetime. All UI work and follow-up requests go through this
     * activity.
     */
    private final LoginOrRegisterScreenActivity activity;
    private final boolean hintAvailable;

    /**
     * Create a new instance of {@link CredentialsResultCallback}.
     */
    public CredentialsResultCallback(LoginOrRegisterScreenActivity act, boolean isHintAvailable) {
        activity = act;
        hintAvailable = isHintAvailable;
    }

    /**
     * Handles the result of the credential request.
     *
     * @param credResult The result containing the status
     *                   of the request, and the credential if one was retrieved.
     */
    @Override
    public void onResult(CredentialRequestResult credResult) {
        // This runs before any branch, so every outcome leaves the root view enabled.
        activity.enableRootView();
        final Status status = credResult.getStatus();
        if (status.isSuccess()) {
            // A credential has been retrieved.
            activity.onCredentialRetrieved(credResult.getCredential());
            Snackbar.make(activity.getRootView(),
                    R.string.credentials_retrieved,
                    Snackbar.LENGTH_SHORT).show();
        } else if (isCancelled(status)) {
            activity.onCredentialSaveCanceled();
        } else if (isResolutionRequired(status)) {
            activity.showSignUpPrompt();
        } else if (status.hasResolution()) {
            // Try to resolve the status.
            resolveStatus(status);
        } else if (isRecoverableError(status)) {
            // Retry the request.
            activity.requestCredentials();
        } else {
            // Unknown status.
            final String message = activity.getString(R.string.error_retrieve_failure,
                    status.getStatusMessage());
            Snackbar.make(activity.getRootView(), message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns whether the status code is 16.
     */
    private static boolean isCancelled(Status status) {
        return status.getStatusCode() == 16;
    }

    /**
     * Returns whether the status code is 4.
     */
    private static boolean isResolutionRequired(Status status) {
        return status.getStatusCode() == 4;
    }

    /**
     * Starts the resolution of the status for result.
     */
    private void resolveStatus(Status status) {
        // If sending fails, only a log entry and a snackbar result. The request is not retried.
        try {
            final int requestCode = 20;
            status.startResolutionForResult(activity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            Log.e("GMS stuff", "STATUS: Failed to send resolution.", e);
            Snackbar.make(activity.getRootView(),
                    R.string.error_retrieve_failure_log,
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns whether the status code is 8 and a hint is available, so the request may be retried.
     */
    private boolean isRecoverableError(Status status) {
        return status.getStatusCode() == 8 && hintAvailable;
    }

}
