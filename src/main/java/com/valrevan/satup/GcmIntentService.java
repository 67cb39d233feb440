/*
 * Turns incoming push intents into one status-bar notification and an analytics event.
 * onHandleIntent filters by message type and by certain extras keys. It then optionally parses the
 * "info" JSON into a tab id and an SBAction, and calls showNotification. showNotification records
 * the push via trackPushReceived, then builds an intent to FirstScreen that carries the push data
 * as extras. It wraps that intent in a PendingIntent and posts the notification under a fixed id.
 * After all of this, the wakeful intent is completed.
 */
package com.valrevan.satup;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.login.FirstScreen;
import com.valrevan.satup.services.push.GcmBroadcastReceiver;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles incoming GCM messages and shows them as notifications.
 */
public class GcmIntentService extends IntentService {

    /**
     * Reassigned each time a notification is shown. No other method reads it.
     */
    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.i("GCM Demo", "Handling Push Intent");
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // An intent without extras, or with any type other than the three checked here, produces
        // no notification.
        if (extras != null && !extras.isEmpty()) {
            if ("send_error".equals(messageType)) {
                // send errors are ignored
            } else if ("deleted_messages".equals(messageType)) {
                // deleted-messages notices are ignored
            } else if ("gcm".equals(messageType)) {
                Log.i("GCM Demo", "Received: " + extras.toString());
                // A message that carries either of these two keys produces no notification.
                if (intent.getExtras().containsKey("smoochNotification")) {
                    Log.i("GCM Demo", "Ignore Smooch Notifications");
                }
                else if (intent.getExtras().containsKey("mp_message")) {

                    extras.getString("mp_message");
                }
                else {
                    // The message may be null. It is still passed on as the notification text.
                    String message = extras.getString("message");
                    String info = extras.getString("info");

                    // Only "t" (tab id) and "a" (action object) affect the notification. For
                    // example, info {"t":2} gives tabID 2 and no action.
                    if (info != null) {
                        JSONObject jsonInfo = null;
                        // Zero means "no tab". showNotification adds PushTabID only for values
                        // above zero.
                        int tabID = 0;
                        SBAction action = null;

                        try {
                            jsonInfo = new JSONObject(info);
                            if (jsonInfo.has("token")) {
                                jsonInfo.getString("token");
                            }

                            if (jsonInfo.has("t")) {
                                tabID = jsonInfo.getInt("t");
                            }
                            if (jsonInfo.has("a")) {
                                JSONObject actionJsonObject = jsonInfo.getJSONObject("a");
                                if (jsonInfo != null) {
                                    // Gson turns the nested "a" object into an SBAction, which
                                    // then travels as a PushAction extra.
                                    action = new Gson().fromJson(actionJsonObject.toString(), SBAction.class);
                                }
                            }
                            // If info is not valid JSON, or "t" or "a" has the wrong type, the
                            // catch below runs and no notification is shown. When info is absent,
                            // a plain notification is shown instead.
                            showNotification(message, null, tabID, action);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        showNotification(message, null, 0, null);
                    }
                }
            }
        }

        // This is reached on every branch above, including the ignored ones, so the wakeful start
        // of this intent is completed.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.
    private void showNotification(String message, String token, int tabID, SBAction action) {

        trackPushReceived(message, token);
        notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        // FromPush is set on every notification. The token, tab and action extras are added only
        // when present.
        Intent showIntent = new Intent(this, FirstScreen.class);
        showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        showIntent.putExtra("FromPush", true);

        if (token != null) {
            showIntent.putExtra("PushToken", token);
        }
        if (tabID > 0) {
            showIntent.putExtra("PushTabID", tabID);
        }

        if (action != null) {
            showIntent.putExtra("PushAction", action);
        }

        // Request code 0 combined with FLAG_UPDATE_CURRENT means every push reuses one
        // PendingIntent. The newest extras replace the ones from an earlier, untapped
        // notification.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                showIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(getSmallIconRes())
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setLights(DomainConfig.getPrimaryColor(getApplicationContext()), 100, 1000)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setColor(DomainConfig.getPrimaryColor(getApplicationContext()))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message);

        mBuilder.setContentIntent(contentIntent);
        Notification notif = mBuilder.build();
        // Vibration and sound are added to the built notification's defaults bit field, alongside
        // whatever the builder set.
        notif.defaults |= Notification.DEFAULT_VIBRATE;
        notif.defaults |= Notification.DEFAULT_SOUND;

        // The fixed id 5151 makes a new push replace the previous notification instead of stacking
        // beside it.
        notificationManager.notify(5151, notif);
    }

    private void trackPushReceived(String message, String token) {

        // With org.json, putting a null message leaves the "message" key out of the event
        // properties.
        JSONObject props = new JSONObject();
        try {
            props.put("message", message);
            if (token != null)
                props.put("pushtoken", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SBApplication.getCoreComponent().getAnalytics().trackEvent("Push Received", props, 1);
    }
    private int getSmallIconRes() {
        // Lollipop and later get newlogo as the small icon. Older releases use the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return R.drawable.newlogo;
        else
            return R.drawable.ic_launcher;
    }
}
