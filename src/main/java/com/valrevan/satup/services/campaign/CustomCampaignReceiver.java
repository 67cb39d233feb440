/*
 * Fans one broadcast out to four SDK receivers (Adjust, Google conversion tracking, Google
 * Analytics campaign tracking and Branch) by creating each one and calling its onReceive in turn
 * with the same context and intent.
 */
package com.valrevan.satup.services.campaign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.ads.conversiontracking.InstallReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import io.branch.referral.InstallListener;

public class CustomCampaignReceiver extends BroadcastReceiver
{


	@Override
	public void onReceive(Context context, Intent intent)
	{
		new AdjustReferrerReceiver().onReceive(context, intent);
		new InstallReceiver().onReceive(context, intent);
		new CampaignTrackingReceiver().onReceive(context, intent);
		new InstallListener().onReceive(context, intent);
	}
}
