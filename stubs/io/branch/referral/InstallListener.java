// Stand-in for the Branch deep-link/referral SDK's install-referrer receiver (an attribution
// service): the referrer is dropped.
package io.branch.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
