package com.valrevan.satup.login;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.valrevan.satup.R;
import com.valrevan.satup.constants.AdjustTokens;
import com.valrevan.satup.constants.ConversionLabels;
import com.valrevan.satup.core.ApiClient;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.common.SBCallBackError;
import com.valrevan.satup.webservice.datamodel.userrelated.SBLoginCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class ReferralLoginActivity$1 implements Callback<SBLoginCallBackResult> {
    final ReferralLoginActivity activity;

    ReferralLoginActivity$1(ReferralLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SBLoginCallBackResult> call, Response<SBLoginCallBackResult> response) {
        // A successful response without a user does nothing: no error is shown and nothing is
        // tracked.
        if (response.isSuccessful()) {
            User user = response.body().getUser();
            if (user != null) {
                this.activity.onUserRegistered(user, "email");
                this.activity.analytics.trackEvent("Sign_Up_Completed", null, 1);
                Adjust.trackEvent(new AdjustEvent(AdjustTokens.SIGN_UP_COMPLETED));

                AdWordsConversionReporter.reportWithConversionId(this.activity.getApplicationContext(),
                        "YOUR_ADWORDS_CONVERSION_ID", ConversionLabels.SIGN_UP_COMPLETED, "0.00", true);
                // sendInvitation sends nothing without a current user, so it runs after
                // onUserRegistered has saved the user.
                this.activity.sendInvitation();
            }
        } else {
            // The error body is parsed with the app's Retrofit converter. The server's reason is
            // shown when it parses; otherwise a generic message is shown.
            Converter converter = ApiClient.retrofit.responseBodyConverter(SBCallBackError.class,
                    new Annotation[0]);

            SBCallBackError error = null;
            if (response != null) {
                try {

                    error = (SBCallBackError) converter.convert(response.errorBody());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (error != null) {
                this.activity.showErrorMessage(error.getErrorReason());
            } else {
                this.activity.showErrorMessage(this.activity.getResources().getString(R.string.opps_error));
            }

            // Logged for every unsuccessful response, whether or not its error body parsed.
            WebServiceErrorReporter.logWebServiceError("Register", response);
        }
    }

    @Override
    public void onFailure(Call<SBLoginCallBackResult> call, Throwable t) {
        // Network or conversion failures are logged and a generic message is shown; the user
        // stays on the form.
        Fabric.getLogger().e(this.getClass().getSimpleName(), "register", t);
        this.activity.showErrorMessage(this.activity.getResources().getString(R.string.opps_error));
    }
}
