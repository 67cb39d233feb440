// Stand-in for Google Play services' GCM push client (a push service that can't be had here):
// registration hands out an id made on this device, the same one until the process ends; the type
// of a delivered message is read from the intent as it arrives.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static final GoogleCloudMessaging INSTANCE = new GoogleCloudMessaging();

    public static GoogleCloudMessaging getInstance(Context context) {
        return INSTANCE;
    }

    private String registrationId;

    public synchronized String register(String... senderIds) throws IOException {
        if (registrationId == null)
            registrationId = "local-" + UUID.randomUUID();
        return registrationId;
    }

    /** The "message_type" extra, or "gcm" for an ordinary message that carries none. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
