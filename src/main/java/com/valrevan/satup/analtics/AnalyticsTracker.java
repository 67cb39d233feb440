/*
 * Builds each analytics event by merging the registered super properties with the call's own
 * properties, then writes it to the log. The many track and log methods are aliases or small
 * adapters that shape their arguments into a JSONObject and end in track. The one instance is
 * created and injected on the first getInstance call, and it holds the super and people property
 * objects for the life of the process. onUserSignedIn replaces the injected user.
 */
package com.valrevan.satup.analtics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's analytics facade. Each event is logged with the super properties registered so far
 * and the signed-in user; people properties are kept for the user. The flags argument is passed
 * on unchanged in the log line.
 */
public class AnalyticsTracker {
    private static final String TAG = "Analytics";
    private static AnalyticsTracker instance;

    @Inject
    Context context;
    @Inject
    SharedPreferences preferences;
    @Inject
    User user;

    private final JSONObject superProperties = new JSONObject();
    private final JSONObject peopleProperties = new JSONObject();
    private String pushRegistrationId;

    protected AnalyticsTracker() {
    }

    /**
     * Synchronized so that the instance is created and injected exactly once; a second thread
     * waits until injection has finished instead of seeing a tracker that is not yet injected.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
            SBApplication.getCoreComponent().injectAnalytics(instance);
        }
        return instance;
    }

    public void track(String event, JSONObject properties, int flags) {
        // A fresh object for each event, so the call's properties never leak into superProperties;
        // they are merged second and win on shared keys: super {a:1} plus {a:2, b:3} logs {a:2,
        // b:3}.
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        merge(all, properties);
        Log.i(TAG, event + " " + all + " flags=" + flags + (user != null ? " user=" + user.getUserId() : ""));
    }

    public void trackWithFlags(String event, JSONObject properties, int flags) {
        track(event, properties, flags);
    }

    public static void trackEvent(String event, JSONObject properties, int flags) {
        getInstance().track(event, properties, flags);
    }

    public void logEvent(String event, JSONObject properties, int flags) {
        track(event, properties, flags);
    }

    /**
     * The one-argument forms and the label, GA, map and profile helpers all pass flags 1.
     */
    public void logEvent(String event) {
        track(event, null, 1);
    }

    public void trackScreen(String screen) {
        track("Screen " + screen, null, 1);
    }

    public void logScreenView(String screen) {
        trackScreen(screen);
    }

    public void trackWithLabel(String event, String label, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, properties);
        // Put after the merge, so the label argument replaces any label key in properties.
        put(all, "label", label);
        track(event, all, 1);
    }

    public void trackGaEvent(String category, String action, String label) {
        JSONObject all = new JSONObject();
        put(all, "action", action);
        put(all, "label", label);
        track(category, all, 1);
    }

    public void trackMap(String event, Map<String, Object> properties) {
        track(event, new JSONObject(properties), 1);
    }

    public void trackProfileUpdate(JSONObject properties) {
        // Profile properties are both kept as people properties and sent as the event's own
        // properties.
        setPeopleProperties(properties);
        track("Profile Updated", properties, 1);
    }

    public void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void registerProperties(JSONObject properties) {
        setSuperProperties(properties);
    }

    public void setProperties(JSONObject properties) {
        setSuperProperties(properties);
    }

    public void setPeopleProperties(JSONObject properties) {
        merge(peopleProperties, properties);
    }

    public void setUserProperties(JSONObject properties) {
        setPeopleProperties(properties);
    }

    public void incrementPeopleProperty(String name, int by) {
        // optInt gives 0 for a missing key, so a first increment of 2 stores 2 and a following
        // increment of 3 stores 5.
        put(peopleProperties, name, peopleProperties.optInt(name) + by);
    }

    public void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    /** Identifies the signed-in user (or none) in the events that follow. */
    public void onUserSignedIn(User user, String provider) {
        // Passing null clears the user, so later events carry no user id, and no sign-in event is
        // tracked.
        this.user = user;
        if (user != null)
            track("Signed In", put(new JSONObject(), "provider", provider), 1);
    }

    /** False the first time it is called for this installation (which marks the user), true afterwards. */
    public boolean checkAndMarkLearnedUser() {
        // Stored in the injected preferences, so the answer persists across launches until that
        // preference is cleared.
        if (preferences.getBoolean("LearnedUser", false))
            return true;
        preferences.edit().putBoolean("LearnedUser", true).apply();
        return false;
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null)
            return;
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Keys already present in into are overwritten, so the later of two merges wins.
            put(into, key, from.opt(key));
        }
    }

    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            // A JSONException, for example from a non-finite number, is printed and the key is
            // left as it was; the object is returned so that calls can be chained.
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
