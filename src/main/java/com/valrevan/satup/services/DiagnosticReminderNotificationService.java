/*
 * A short-lived started service. When its start intent has the DIAGNOSTIC_REMINDER extra set to
 * true, it records a "DT Reminder Received" analytics event, posts a diagnostic-test reminder
 * notification and stops itself. The reminder time and the time it was set arrive as
 * epoch-millisecond long extras. They are formatted for analytics and copied unchanged into the
 * intent that opens FirstScreen when the notification is tapped. Bound clients receive a
 * DiagnosticReminderBinder holding this instance.
 */
package com.valrevan.satup.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.login.FirstScreen;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosticReminderNotificationService extends Service
{
	private NotificationManager notificationManager;
	private final IBinder binder = new DiagnosticReminderBinder(this);

	@Override
	public void onCreate()
	{
		Log.i("NotifyService", "onCreate()");
		notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.i("LocalService", "Received start id " + startId + ": " + intent);
		boolean isDiagnosticReminder = intent.getBooleanExtra("com.valrevan.satup.DIAGNOSTIC_REMINDER", false);
		if (isDiagnosticReminder)
			showReminderNotification(intent);

		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	private void showReminderNotification(Intent intent)
	{
		// M prints the month without padding while dd pads the day, so day 3 of month 7 prints as
		// 03-7, then the year and 24-hour time.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-M-yyyy HH:mm");

		String message = "Are you ready to take Diagnostic test?";
		String title = "Sat Up Diagnostic Test";
		int notificationId = 5111;

		try
		{
			JSONObject jsonObject = new JSONObject();
			// A missing extra defaults to 0, which formats as the epoch start in the device time
			// zone.
			jsonObject.put("dtReminderDate",simpleDateFormat.format(new Date(intent.getLongExtra("dtReminderDate", 0))));
			jsonObject.put("dtReminderSetDate",simpleDateFormat.format(new Date(intent.getLongExtra("dtReminderSetDate", 0))));
			// A JSONException only skips the analytics event; the notification is still shown.
			SBApplication.getCoreComponent().getAnalytics().trackWithFlags("DT Reminder Received",jsonObject,1);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent targetIntent = new Intent(this, FirstScreen.class);
		targetIntent.putExtra("fromDiagnosticReminder", true);
		targetIntent.putExtra("dtReminderDate", intent.getLongExtra("dtReminderDate",0));
		targetIntent.putExtra("dtReminderSetDate",intent.getLongExtra("dtReminderSetDate",0));
		// Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an existing pending
		// intent, so the latest reminder's times win.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setAutoCancel(true)
				.setContentText(message);
		builder.setContentIntent(contentIntent);

		// The fixed id 5111 replaces an earlier reminder rather than adding another, and differs
		// from the sign-up reminder's 5112.
		notificationManager.notify(notificationId, builder.build());
		stopSelf();
	}
}
