/*
 * Forwards each received push broadcast to GcmIntentService as a wakeful service start, which
 * holds a wake lock while the service launches, and then reports RESULT_OK.
 */
package com.valrevan.satup.services.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.valrevan.satup.GcmIntentService;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver
{



	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i("GCM Demo", "Push Received");
		// The incoming intent itself is retargeted at GcmIntentService in this package, so the
		// push extras reach the service unchanged.
		ComponentName comp = new ComponentName("com.valrevan.satup", GcmIntentService.class.getName());

		// Start the service, keeping the device awake while it is launching.
		Intent startService = (intent.setComponent(comp));
		startWakefulService(context, startService);
		setResultCode(Activity.RESULT_OK);
	}

}
