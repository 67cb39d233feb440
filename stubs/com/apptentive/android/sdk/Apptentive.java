// Stand-in for the Apptentive in-app feedback SDK (a feedback service): no prompt is ever shown, so
// engage() records the event in the device log and reports that nothing was shown.
package com.apptentive.android.sdk;

import android.content.Context;
import android.util.Log;

public class Apptentive {
    public static boolean engage(Context context, String event) {
        Log.i("Apptentive", "engage: " + event);
        return false;
    }
}
