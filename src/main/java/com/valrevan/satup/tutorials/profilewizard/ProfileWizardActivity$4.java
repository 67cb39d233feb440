package com.valrevan.satup.tutorials.profilewizard;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.valrevan.satup.config.ConstantStrings;
import com.valrevan.satup.config.ShortStrings;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the referral invitation, holding the parent email captured when it was sent.
 */
class ProfileWizardActivity$4 implements Callback<ResponseBody> {
  final ProfileWizardActivity activity;

  final User user;

  final String email;

  ProfileWizardActivity$4(ProfileWizardActivity activity, User user, String email) {
    this.activity = activity;
    this.user = user;
    this.email = email;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // Logged for every response, including HTTP errors.
    Log.d("PrepApp", "s2p Referral connection established");
    // Events fire only while the activity is active and the server accepted the invitation.
    if(activity.isActivityActive() && response.isSuccessful()) {
      // The updateProfile callback sends the same target-score events, so both can fire for one
      // submission.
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
        // Uses the captured email rather than the activity field, which may have changed since.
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
    // Failure is only logged.
    Log.d("PrepApp", "s2p Referral connection failed : " + t.toString());
  }
}
