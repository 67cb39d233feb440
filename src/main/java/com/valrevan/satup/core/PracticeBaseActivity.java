/*
 * Extends BaseActivity for practice screens. It keeps one TestData, saves it into the
 * instance-state bundle under "test" and reads it back in onCreate. Its track methods send JSON
 * property sets to the injected analytics tracker, and some also send events to Apptentive,
 * Crashlytics Answers, Adjust and the AdWords conversion reporter. Most events attach testData's
 * difficulty, subjectName and topicName under "ID", "WorkoutID" and "QuestID", so those fields
 * should be set, for example through setTestId, before tracking. startTestTimer must run before
 * trackTestLoadTiming, which measures from the createdAt it stores.
 */
package com.valrevan.satup.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.apptentive.android.sdk.Apptentive;
import com.valrevan.satup.practice.test.TestData;
import com.valrevan.satup.config.ConstantStrings;
import com.valrevan.satup.config.ShortStrings;
import com.valrevan.satup.utils.TextFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for practice activities. Holds the current test data and tracks test related events.
 */

public abstract class PracticeBaseActivity extends BaseActivity {

    /**
     * Starts as an empty TestData, so tracking calls made before any restore still have an object
     * to read. On restore it is replaced as a whole.
     */
    public TestData testData = new TestData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the default TestData stays.
        if (savedInstanceState != null) {
            // Reads the object that onSaveInstanceState stored under the same key. If the key
            // holds nothing, the null result is replaced with a new TestData below.
            testData = savedInstanceState.getParcelable("test");
            if (testData == null) {
                testData = new TestData();
            }

            // On restore the countdown's saved seconds gone by become the seconds left: the time
            // given minus them. For example, with getTimeGiven() of 600 and 120 seconds gone by,
            // countdownLimit becomes 480. This is skipped when no test was loaded.
            if (testData.test != null) {
                testData.countdownLimit = testData.test.getTimeGiven() - testData.countdownLimit;
            }
        }
    }
    /**
     * Only the analytics call is inside the try. If building the properties throws JSONException,
     * that event is skipped, but the Apptentive and Answers events are still sent.
     */
    public void trackWorkoutStarted() {
        try {
            analytics.trackWithFlags("Workout_Started", new JSONObject()
                    .put("Exercise Count", testData.questionCount)
                    .put("ID", testData.difficulty)
                    .put("WorkoutID", testData.subjectName)
                    .put("QuestID", testData.topicName), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Apptentive.engage(this, "Workout Started");
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Workout Started"));
    }

    /**
     * Unlike trackWorkoutStarted, the Adjust event and the conversion report are inside the try. A
     * JSONException therefore skips them along with the analytics event, while Apptentive and
     * Answers still run.
     */
    public void trackWorkoutCompleted() {
        try {
            analytics.trackWithFlags("Workout_Completed", new JSONObject()
                    .put("Exercise Count", testData.questionCount)
                    .put("ID", testData.difficulty)
                    .put("WorkoutID", testData.subjectName)
                    .put("QuestID", testData.topicName), 1);
            Adjust.trackEvent(new AdjustEvent(ShortStrings.valueFour));
            com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(((Context) this).getApplicationContext(), "YOUR_CONVERSION_ID", ConstantStrings.keyFour, "0.00", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Apptentive.engage(this, "Workout Completed");
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Workout Completed"));
    }

    /**
     * Passes null properties, so there is no JSON to build and nothing to catch. All five services
     * are called one after another.
     */
    public void trackDiagnosticStarted() {
        analytics.trackWithFlags("Diagnostic_Test_Started", null, 1);
        Apptentive.engage(this, "Diagnostic Test Started");
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Diagnostic Test Started"));
        Adjust.trackEvent(new AdjustEvent(ShortStrings.valueFive));
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(((Context) this).getApplicationContext(), "YOUR_CONVERSION_ID", ConstantStrings.keyFive, "0.00", true);
    }

    /**
     * Sends the same five kinds of event as trackDiagnosticStarted, in a different order.
     */
    protected void trackDiagnosticCompleted() {
        analytics.trackWithFlags("Diagnostic_Test_Completed", null, 1);
        Adjust.trackEvent(new AdjustEvent(ShortStrings.valueSix));
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(((Context) this).getApplicationContext(), "YOUR_CONVERSION_ID", ConstantStrings.keySix, "0.00", true);
        Apptentive.engage(this, "Diagnostic Test Completed");
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Diagnostic Test Completed"));
    }

    /**
     * Goes to the analytics tracker only, with the caller's test type and error text added to the
     * test fields.
     */
    public void trackTestLoadFailed(String mode, String description) {
        try {
            analytics.trackWithFlags("CX - Test Load Failed", new JSONObject()
                    .put("Test Type", mode)
                            .put("Error Description", description)
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName)
                    , 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same event name as trackTestLoadFailed. It differs only in its properties, which
     * carry engagement and effort types in place of a test type.
     */
    public void trackEngagementLoadFailed(String mode, String effort, String description) {
        try {
            analytics.trackWithFlags(
                    "CX - Test Load Failed",
                    new JSONObject()
                            .put("Engagement Type", mode)
                            .put("Effort Type", effort)
                            .put("Error Description", description)
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same properties as trackEngagementLoadFailed, under its own event name.
     */
    public void trackStatLoadFailed(String mode, String effort, String description) {
        try {
            analytics.trackWithFlags("CX - Get Stat Failed", new JSONObject()
                            .put("Engagement Type", mode)
                            .put("Effort Type", effort)
                            .put("Error Description", description)
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName)
                    , 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides the event, this bumps the "Effort Performed" people property by 1, sends Adjust and
     * conversion events, and adds 1 to the application's effort count. All of these sit inside the
     * try, so a JSONException skips every one of them. Only the Answers event at the end always
     * runs.
     */
    public void trackEffortPerformed(String mode, String type, int xp, String userId) {

        try {
            analytics.trackWithFlags("Effort_Performed", new JSONObject()
                            .put("Engagement Type", mode)
                            .put("Effort Type", type)
                            .put("XP", xp)
                            .put("user_id", userId)
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName)
                    , 1);
            analytics.incrementPeopleProperty("Effort Performed", 1);

            Adjust.trackEvent(new AdjustEvent(ShortStrings.valueOne));
            com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(((Context) this).getApplicationContext(), "YOUR_CONVERSION_ID", ConstantStrings.keyOne, "0.00", true);
            sbApplication.addEffort(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Effort Performed"));
    }

    /**
     * Uses wall-clock time, so a change to the device clock between this call and
     * trackTestLoadTiming shifts the measured time.
     */
    protected void startTestTimer() {
        testData.createdAt = System.currentTimeMillis();
    }

    public void trackTestLoadTiming(String mode) {

        // Elapsed time is converted to whole seconds, truncated. For example, createdAt 10,000 and
        // now 35,500 give 25,500 ms, which becomes 25.
        int timing = (int) ((System.currentTimeMillis() - testData.createdAt) / 1000);
        try {
            // Both figures are the current runtime heap sizes in bytes, taken at the moment of
            // reporting.
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            analytics.trackWithFlags("Test_Load_Timing", new JSONObject()
                            .put("Test Type", mode)
                            .put("Timing", TextFormatUtils.formatDuration(timing))
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName)
                            .put("Connection Type", getConnectionType())
                            .put("Total Memory", totalMemory)
                            .put("Free Memory", freeMemory)
                    , 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fires only above 20 seconds: 20 does not count, while 25 sends this extra event. The
        // event carries no timing, only the test type and the test fields.
        if (timing > 20)
            try {
                analytics.trackWithFlags("CX - Test Load Time Excessive", new JSONObject()
                                .put("Test Type", mode)
                                .put("ID", testData.difficulty)
                                .put("WorkoutID", testData.subjectName)
                                .put("QuestID", testData.topicName)
                        , 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * The id is stored in difficulty, which is the field the events report under "ID".
     */
    public void setTestId(String testid) {
        testData.difficulty = testid;

    }

    /**
     * Maps the active network to a label. No network or a disconnected one gives "Not Connected",
     * Wi-Fi gives "WIFI", and mobile subtypes are grouped into "2G", "3G" and "4G". Any other
     * network type gives "Unknown".
     */
    public String getConnectionType() {
        String connectionType;
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMan.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            connectionType = "Not Connected";

        } else {
            if (info.getType()== ConnectivityManager.TYPE_WIFI) {
                connectionType = "WIFI";
            } else {
                if (info.getType()== ConnectivityManager.TYPE_MOBILE) {
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            connectionType = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            connectionType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            connectionType = "4G";
                            break;
                        default:
                            // Unlisted mobile subtypes keep their numeric code in the label, so
                            // they can still be told apart in reports.
                            connectionType = "Unknown Mobile - " + info.getSubtype();
                    }
                } else {
                    connectionType = "Unknown";
                }
            }
        }
        return connectionType;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the same "test" key that onCreate reads back.
        outState.putParcelable("test", testData);
        super.onSaveInstanceState(outState);
    }

    /**
     * This runs after onCreate has already replaced testData from the same bundle, so the event
     * reports the restored values. Current Page is reported one-based: a saved page index of 0 is
     * sent as 1.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            analytics.trackWithFlags("Restoring Test Instance", new JSONObject()
                            .put("Current Page", testData.currentPage + 1)
                            .put("ID", testData.difficulty)
                            .put("WorkoutID", testData.subjectName)
                            .put("QuestID", testData.topicName)
                    , 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
