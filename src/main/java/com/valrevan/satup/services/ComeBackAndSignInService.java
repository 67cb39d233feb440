/*
 * A short-lived started service that posts a sign-up reminder notification and then stops itself.
 * onStartCommand shows it only when the start intent carries the COME_BACK boolean extra set to
 * true; otherwise nothing is posted and stopSelf is not called. Tapping the notification opens
 * FirstScreen with the fromDiagnosticReminder extra. cancelNotification removes it from any
 * context by its fixed id. Bound clients receive a ComeBackBinder holding this instance.
 */
package com.valrevan.satup.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainSettings;
import com.valrevan.satup.login.FirstScreen;

public class ComeBackAndSignInService extends Service
{
	private NotificationManager notificationManager;
	private final IBinder binder = new ComeBackBinder(this);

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
		boolean isComeBackNotification = intent.getBooleanExtra("com.valrevan.satup.COME_BACK", false);
		if (isComeBackNotification)
			showNotification(intent);

		// START_NOT_STICKY means a service killed by the system is not recreated, so a reminder is
		// not re-shown.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	private void showNotification(Intent intent)
	{
		int icon = getNotificationIconRes();
		String title = getResources().getString(R.string.signup_reminder_notification_title);
		BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(this, FirstScreen.class);
		notificationIntent.putExtra("fromDiagnosticReminder", true);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses an existing pending intent for
		// FirstScreen and replaces its extras with these.
		PendingIntent intent1 = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		try
		{
			// The LED blinks in the domain primary color, 100 ms on and 1000 ms off, and
			// auto-cancel removes the notification once tapped.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(icon)
					.setContentTitle(title)
					.setAutoCancel(true)
					.setLights(DomainSettings.getPrimaryColor(getApplicationContext()), 100, 1000)
					.setVisibility(Notification.VISIBILITY_PUBLIC)
					.setColor(DomainSettings.getPrimaryColor(getApplicationContext()))
					.setContentText("Let's sign up and increase your score.");
			mBuilder.setContentIntent(intent1);
			Notification notification = mBuilder.build();
			// Adds the default vibration and sound on top of the builder's settings.
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.defaults |= Notification.DEFAULT_SOUND;
			// The fixed id 5112 makes a repeat start replace the shown reminder instead of
			// stacking, and lets cancelNotification remove it.
			notificationManager.notify(5112, notification);
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs even when posting throws, so each handled start ends the service.
		stopSelf();
	}

	private int getNotificationIconRes()
	{
		// From Lollipop on, a different drawable is used as the small icon.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
			return R.drawable.header_two_line;
		else
			return R.drawable.ic_launcher;
	}
	public static void cancelNotification(Context context)
	{

		String service = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(service);
		notificationManager.cancel(5112);
	}

}
