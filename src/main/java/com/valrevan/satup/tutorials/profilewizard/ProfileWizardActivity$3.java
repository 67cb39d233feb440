package com.valrevan.satup.tutorials.profilewizard;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.valrevan.satup.config.ConstantStrings;
import com.valrevan.satup.config.ShortStrings;

import io.fabric.sdk.android.Fabric;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the phone request. Conversion events fire only on a successful response, failure is
 * only logged, and neither path touches the UI.
 */
class ProfileWizardActivity$3 implements Callback<ResponseBody> {
  final ProfileWizardActivity activity;

  ProfileWizardActivity$3(ProfileWizardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // There is no isActivityActive check here; only the application context is used.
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
