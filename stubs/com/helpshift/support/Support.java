// Stand-in for the Helpshift support SDK (a hosted FAQ/support service): there is no FAQ content
// here, so the request is written to the device log and nothing opens.
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

public final class Support {
    public static void showFAQs(Activity activity) {
        Log.i("Helpshift", "FAQ requested; no support service in this build");
    }
}
