/*
 * Runs a multi-page profile setup wizard: each page fragment reports its answers through the
 * ProfileWizardCallback setters, which only store them in this activity's fields. On the last
 * page, goNext marks the wizard saved and submitProfile validates the stored answers. On an error
 * it returns the pager to the failing page and shows a short-lived alert; otherwise it shows a
 * progress dialog and sends the referral, parent phone and profile update requests in parallel.
 * UpdateProfileCallback handles the profile reply, records analytics, announces the change on the
 * event bus and closes the activity three seconds later.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.ConstantStrings;
import com.valrevan.satup.config.ShortStrings;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.utils.TextFormatUtils;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.userrelated.User;
import com.viewpagerindicator.CirclePageIndicator;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileWizardActivity extends BaseActivity implements ProfileWizardCallback{

    ViewPager pager;
    ProfileWizardPagerAdapter wizardAdapter;
    /**
     * Zero means no score was chosen; submitProfile treats it as missing and the analytics skip
     * it.
     */
    int targetScore;
    ArrayList<String> testDates;
    /**
     * Parent email; null or empty skips both its validation and the invitation request.
     */
    String email;
    private String phone;
    private String highSchool;
    private int grade;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_wizard;
    }

    /**
     * Left empty; all view setup happens in onCreate.
     */
    @Override
    public void setupViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wizardAdapter = new ProfileWizardPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(wizardAdapter);
        // Keeps pages up to five positions away from the current one alive, so wizard page
        // fragments are not torn down while the user swipes back and forth.
        pager.setOffscreenPageLimit(5);
        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.circles);
        indicator.setViewPager(pager);
    }

    public void goNext(View view) {
        // Advances one page, or finishes when already on the last one; e.g. with 6 pages, current
        // item 5 gives nextP 6, which is not below 6, so finishWizard runs.
        int nextP = pager.getCurrentItem() + 1;
        if(nextP < wizardAdapter.getCount()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else {
            finishWizard();
        }
    }

    private void finishWizard() {
        // The saved flag is set before validation, so it is already true when submitProfile finds
        // an error and sends the user back to a page.
        SBApplication.getInstance().setProfileWizardSaved(true);
        submitProfile();
    }

    private void submitProfile() {
        // The current user is read once and shared by every request and callback below.
        User currentUser = getCurrentUser();
        String errorMessage = null;
        // Each failing check below overwrites errorMessage and errorPage, so the last failure
        // wins; e.g. a zero score plus an invalid phone shows the phone message on page 5.
        int errorPage = 0;
        String referralEmail = null;
        String parentPhone = null;
        HashMap<String, Object> updates = new HashMap<>();
        if(targetScore != 0) {
            updates.put("target_score", targetScore);
        } else {
            errorMessage = "Please set your target score";
            errorPage = 1;
        }
        // Dates are sent as stored, including null if no page set them.
        updates.put("target_dates", testDates);

        if(email != null && !email.isEmpty()) {
            if(TextFormatUtils.isValidEmail(email)) {
                // An email equal to the user's own account email is rejected as the parent email.
                if(currentUser.getEmail() != null && currentUser.getEmail().equals(email)) {
                    errorMessage = getResources().getString(R.string.same_email_error);
                    errorPage = 5;
                } else {
                    // Sent only after the error check below, once every field passes.
                    referralEmail = email;
                }
            } else {
                errorMessage = getResources().getString(R.string.enter_valid_email);
                errorPage = 5;
            }
        }

        if(phone != null && !phone.isEmpty()) {
            // formatPhone returning null marks the number as invalid; a non-null result is the
            // form sent to the server.
            String formPhone = TextFormatUtils.formatPhone(this, phone);
            if(formPhone == null) {
                errorMessage = getResources().getString(R.string.enter_valid_phonenumber);
                errorPage = 5;
            } else {
                // Also sent only when updateProfile runs.
                parentPhone = formPhone;
            }
        }

        if(highSchool != null && !highSchool.equals("")) {
            updates.put("highschool", highSchool);
        }
        // Grade is always sent, and is 0 if no page called setGrade.
        updates.put("grade", grade);

        if(errorMessage != null) {
            // Nothing is sent when any check fails: the pager jumps to the failing page, and
            // DismissAlertTask closes the alert after 2000 ms.
            pager.setCurrentItem(errorPage, true);
            final AlertDialog d = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setMessage(errorMessage).show();
            new Handler().postDelayed(new DismissAlertTask(this, d), 2000);
        } else {
            final MaterialDialog savingDialog = new MaterialDialog.Builder(new ContextThemeWrapper(this, R.style.MaterialDialogTheme))
                    .content("Saving Your Settings").progress(true, 0)
                    .theme(Theme.LIGHT).show();
            // The referral, phone and profile calls are queued independently and none waits for
            // another; only the profile call's callback holds the progress dialog.
            if(referralEmail != null) {
                sendReferral(currentUser, referralEmail);
            }
            if(parentPhone != null) {
                addPhone2(currentUser, parentPhone);
            }
            Call<ResponseBody> call = getWebService().updateProfile(getApiKey(), currentUser.getSecurityToken(),
                    currentUser.getUserId(), updates);
            call.enqueue(new UpdateProfileCallback(this, currentUser, savingDialog));

        }
    }

    /**
     * Posts the formatted number as a parent phone through getRestAdapterV2, tagged with the
     * wizard as its source; AddPhoneCallback reports conversions only on success.
     */
    private void addPhone2(final User currentUser, String formPhone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", formPhone);
        params.put("source", "profile_wizard");
        params.put("type", "parent");
        Call<ResponseBody> call = SBApplication.getCoreComponent().getRestAdapterV2().addPhone(getApiKey(),
                currentUser.getSecurityToken(), currentUser.getUserId(), params);
        call.enqueue(new AddPhoneCallback(this));
    }

    /**
     * Sends an invitation built from the user and email; the null check repeats the caller's, so a
     * null email sends nothing.
     */
    private void sendReferral(final User currentUser, final String email) {
        if(email != null) {
            Call<ResponseBody> call = getWebService().postInvitation(
                    currentUser.getSecurityToken(), currentUser.getUserId(), buildInvitation(currentUser, email));
            call.enqueue(new ReferralCallback(this, currentUser, email));
        }
    }

    /**
     * Package-visible so the static CloseWizardTask can finish the activity.
     */
    final void closeActivity() {
        this.finish();
    }

    /**
     * The setters only store values; nothing is validated or sent until submitProfile runs.
     */
    @Override
    public void setTargetScore(int score) {
        targetScore = score;
    }

    @Override
    public void setTargetDates(ArrayList<String> dates) {
        testDates = dates;
    }

    @Override
    public void setParentEmail(String email) {
        this.email = email;
    }

    @Override
    public void setParentPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setHighSchoolId(String schoolId) {
        this.highSchool = schoolId;
    }

    @Override
    public void setGrade(int grade) {
        this.grade = grade;
    }

    /**
     * Closes the validation alert after the delay; the isShowing check makes it a no-op when the
     * user has already closed it.
     */
    static class DismissAlertTask implements Runnable {
        final ProfileWizardActivity activity;

        final AlertDialog dialog;

        DismissAlertTask(ProfileWizardActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void run() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    static class UpdateProfileCallback implements Callback<ResponseBody> {
        final ProfileWizardActivity activity;

        final MaterialDialog dialog;

        final User user;

        UpdateProfileCallback(ProfileWizardActivity activity, User user, MaterialDialog dialog) {
            this.activity = activity;
            this.user = user;
            this.dialog = dialog;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Replies that arrive after the activity stops being active are ignored entirely,
            // including analytics and the event bus post.
            if(activity.isActivityActive()) {
                if(response.isSuccessful()) {
                    // The analytics read the activity's fields at reply time, not the values
                    // captured in the request.
                    if(activity.targetScore != 0) {
                        try {
                            activity.analytics.registerProperties(new JSONObject().put("Target Score",activity.targetScore));
                            activity.analytics.track("Update_Target_Score", new JSONObject().put("score", activity.targetScore)
                                    .put("user_id", user.getUserId()), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(activity.email != null && !activity.email.equals("")) {
                        try {
                            JSONObject updateParent = new JSONObject();
                            updateParent.put("Parent Email", activity.email);
                            activity.analytics.registerProperties(updateParent);
                            activity.analytics.track("Update_Parent_Info", new JSONObject()
                                    .put("parent_email",activity.email)
                                    .put("source","profile_wizard"), 1);
                            // Records an Adjust event and an AdWords conversion with a value of
                            // 0.00; the final true argument marks the conversion as repeatable.
                            AdjustEvent event = new AdjustEvent(ShortStrings.valueSeven);
                            Adjust.trackEvent(event);
                            AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                                    "YOUR_CONVERSION_ID", ConstantStrings.keySeven, "0.00", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(activity.testDates != null && activity.testDates.size() > 0) {
                        JSONObject dateUpdate = new JSONObject();
                        try {
                            // Only the first date becomes the registered property. The whole list
                            // goes into the tracked event, with the user id taken from the core
                            // component's user rather than the callback's.
                            dateUpdate.put("Test Date", activity.testDates.get(0));
                            activity.analytics.registerProperties(dateUpdate);
                            activity.analytics.track("Update_Target_Test_Dates",
                                    new JSONObject().put("dates",activity.testDates).put("user_id",
                                            SBApplication.getCoreComponent().getUser().getUserId()), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Other components learn of the change through the bus; CloseWizardTask closes
                    // the activity after a 3000 ms delay.
                    BusHolder.getBus().post(new ProfileUpdatedEvent());
                    new Handler().postDelayed(new CloseWizardTask(this), 3000);
                } else {
                    // Unsuccessful replies are only logged under the UpdateProfile label, and no
                    // close is scheduled.
                    WebServiceErrorReporter.logWebServiceError("UpdateProfile", response);
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Network failures are logged with the throwable, and nothing else happens.
            Fabric.getLogger().e(getClass().getSimpleName(), "saveUserSetting", t);

        }
    }

    /**
     * Holds the callback so it can reach both the callback's dialog and its activity.
     */
    static class CloseWizardTask implements Runnable {
        final UpdateProfileCallback callback;

        CloseWizardTask(UpdateProfileCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Finishing depends on the saving dialog still showing; if it was dismissed before the
            // 3000 ms elapsed, the activity stays open.
            if (callback.dialog != null && callback.dialog.isShowing()) {
                callback.dialog.dismiss();
                callback.activity.closeActivity();
            }
        }
    }

    static class AddPhoneCallback implements Callback<ResponseBody> {
        final ProfileWizardActivity activity;

        AddPhoneCallback(ProfileWizardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Only a successful phone save is reported; the activity's active state is not checked
            // here.
            if(response.isSuccessful()) {
                AdjustEvent event = new AdjustEvent(ShortStrings.valueEight);
                Adjust.trackEvent(event);
                AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                        "YOUR_CONVERSION_ID", ConstantStrings.keyEight, "0.00", true);
            }
        }
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Fabric.getLogger().e(getClass().getSimpleName(), "addPhoneToProfile", t);
        }
    }

    static class ReferralCallback implements Callback<ResponseBody> {
        final ProfileWizardActivity activity;

        final User user;

        final String email;

        ReferralCallback(ProfileWizardActivity activity, User user, String email) {
            this.activity = activity;
            this.user = user;
            this.email = email;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // This debug line is written on every reply, successful or not, before the checks.
            Log.d("PrepApp", "s2p Referral connection established");
            // After a successful invitation, records the target score and parent email the same
            // way UpdateProfileCallback does, using the email captured at submit time.
            if(activity.isActivityActive() && response.isSuccessful()) {
                if(activity.targetScore != 0) {
                    try {
                        activity.analytics.registerProperties(new JSONObject().put("Target Score",activity.targetScore));
                        activity.analytics.track("Update_Target_Score", new JSONObject().put("score", activity.targetScore)
                                .put("user_id", user.getUserId()), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    JSONObject updateParent = new JSONObject();
                    updateParent.put("Parent Email", email);
                    activity.analytics.registerProperties(updateParent);
                    activity.analytics.track("Update_Parent_Info", new JSONObject().put("parent_email",email).put("source","profile_wizard"), 1);
                    AdjustEvent event = new AdjustEvent(ShortStrings.valueSeven);
                    Adjust.trackEvent(event);
                    AdWordsConversionReporter.reportWithConversionId(activity.getApplicationContext(),
                            "YOUR_CONVERSION_ID", ConstantStrings.keySeven, "0.00", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A failure only writes a debug log; the profile update goes ahead on its own.
            Log.d("PrepApp", "s2p Referral connection failed : " + t.toString());
        }
    }
}
