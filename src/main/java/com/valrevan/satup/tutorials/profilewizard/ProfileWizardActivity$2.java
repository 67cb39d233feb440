package com.valrevan.satup.tutorials.profilewizard;

import android.os.Handler;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.ConstantStrings;
import com.valrevan.satup.config.ShortStrings;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the updateProfile result. On success it reports analytics, posts the update event and
 * closes the wizard after a delay.
 */
class ProfileWizardActivity$2 implements Callback<ResponseBody> {
  final ProfileWizardActivity activity;

  final MaterialDialog dialog;

  final User user;

  ProfileWizardActivity$2(ProfileWizardActivity activity, User user, MaterialDialog dialog) {
    this.activity = activity;
    this.user = user;
    this.dialog = dialog;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // Skips everything once the activity is no longer active.
    if(activity.isActivityActive()) {
      if(response.isSuccessful()) {
        if(activity.targetScore != 0) {
          // Each analytics block has its own try, so a JSON failure in one does not skip the
          // others.
          try {
            activity.analytics.registerProperties(new JSONObject().put("Target Score",activity.targetScore));
            activity.analytics.track("Update_Target_Score", new JSONObject().put("score", activity.targetScore)
                .put("user_id", user.getUserId()), 1);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        // The referral callback reports the same parent events when the invitation succeeds.
        if(activity.email != null && !activity.email.equals("")) {
          try {
            JSONObject updateParent = new JSONObject();
            updateParent.put("Parent Email", activity.email);
            activity.analytics.registerProperties(updateParent);
            activity.analytics.track("Update_Parent_Info", new JSONObject()
                .put("parent_email",activity.email)
                .put("source","profile_wizard"), 1);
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
            // Only the first date is recorded as the property.
            dateUpdate.put("Test Date", activity.testDates.get(0));
            activity.analytics.registerProperties(dateUpdate);
            activity.analytics.track("Update_Target_Test_Dates",
                new JSONObject().put("dates",activity.testDates).put("user_id",
                    SBApplication.getCoreComponent().getUser().getUserId()), 1);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        // Posted at once; the wizard closes 3 s later.
        BusHolder.getBus().post(new ProfileUpdatedEvent());
        new Handler().postDelayed(new ProfileWizardActivity$2$1(this), 3000);
      } else {
        WebServiceErrorReporter.logWebServiceError("UpdateProfile", response);
      }
    }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    // Only logs; no message is shown to the user here.
    Fabric.getLogger().e(getClass().getSimpleName(), "saveUserSetting", t);

  }
}
