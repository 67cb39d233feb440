package com.valrevan.satup;

import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;
import com.valrevan.satup.webservice.datamodel.userrelated.SBProfileCallBackResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the fetched profile into the data store. Unlike the card callbacks, it posts no bus event.
 * A null body or profile is reported, and the stored profile is kept.
 */
class HomeRepository$10 implements Callback<SBProfileCallBackResult> {
    final HomeDataManager homeRepository;

    HomeRepository$10(HomeDataManager homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    public void onResponse(Call<SBProfileCallBackResult> call, Response<SBProfileCallBackResult> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                Profile profile = response.body().getProfile();
                if (profile != null) {
                    SBApplication.getCoreComponent().getSession().setProfile(profile);
                } else {
                    WebServiceErrorReporter.reportError("GetProfileApi2", "Profile is null");
                }
            } else {
                WebServiceErrorReporter.reportError("GetProfileApi2", "Profile callback is null");
            }
        } else {
            WebServiceErrorReporter.logWebServiceError("GetProfileApi2", response);
        }
    }

    @Override
    public void onFailure(Call<SBProfileCallBackResult> call, Throwable t) {
        // Transport failures are logged under the getProfile tag, with nothing stored or posted.
        io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getProfile", t);
    }
}
