// Stand-in for the Adjust attribution SDK (a tracking service): events are written to the device
// log and dropped.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.token + (event.currency != null ? " " + event.revenue + " " + event.currency : ""));
    }
}
