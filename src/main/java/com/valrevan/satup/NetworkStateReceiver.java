/*
 * Turns connectivity-change broadcasts into ToggleState events on the shared bus. It posts true
 * when the active network is connected or connecting, and false when the broadcast reports that
 * there is no connectivity.
 */
package com.valrevan.satup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.valrevan.satup.core.BusHolder;

/**
 * Posts the network connection state on the event bus when connectivity changes.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("NetworkStateReceiver", "Network connectivity change");
        // Broadcasts without extras are ignored.
        if(intent.getExtras()!=null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
            if(ni!=null && ni.isConnectedOrConnecting()) {
                Log.i("NetworkStateReceiver", "Network "+ni.getTypeName()+" connected");
                BusHolder.getBus().post(new ToggleState(true));
            }
            else if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                Log.d("NetworkStateReceiver", "There's no network connectivity");
                BusHolder.getBus().post(new ToggleState(false));
            }
        }
    }
}
