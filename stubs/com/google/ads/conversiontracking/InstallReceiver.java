// Stand-in for Google AdWords conversion tracking's install-referrer receiver (an ad service): the
// referrer is dropped.
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
