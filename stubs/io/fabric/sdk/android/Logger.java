// Stand-in for Fabric's Logger (not on Maven Central): writes to the device log.
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {
    public void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
