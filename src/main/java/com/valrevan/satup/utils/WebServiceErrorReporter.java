package com.valrevan.satup.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;

import retrofit2.Response;

/**
 * Reports failed web service calls to the log and gives back the message to show.
 */
public class WebServiceErrorReporter {
    private static final String TAG = "WebService";

    public static void reportError(String call, String message) {
        Log.e(TAG, call + ": " + message);
    }

    /** Logs an error response and returns its body (or its status line when the body is empty). */
    public static String logWebServiceError(String call, Response<?> response) {
        String message = response.code() + " " + response.message();
        try {
            if (response.errorBody() != null) {
                String body = response.errorBody().string();
                if (!body.isEmpty())
                    message = body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        reportError(call, message);
        return message;
    }

    /** True when Google Play services are installed on the device. */
    public static boolean checkPlayServices(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            reportError("checkPlayServices", "Google Play services are not installed");
            return false;
        }
    }
}
