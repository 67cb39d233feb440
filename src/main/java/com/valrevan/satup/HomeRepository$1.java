package com.valrevan.satup;

import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.quota.SBQuotaCallBackResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched quota on the repository and in the data store, then posts it on the bus; for a
 * reload of the main screen it then loads the feeds. An HTTP error, a null body or a null quota is
 * reported separately, and the earlier quota is left untouched.
 */
class HomeRepository$1 implements Callback<SBQuotaCallBackResult> {
    final HomeDataManager homeRepository;
    final boolean thenFeeds;

    HomeRepository$1(HomeDataManager homeRepository, boolean thenFeeds) {
        this.homeRepository = homeRepository;
        this.thenFeeds = thenFeeds;
    }

    @Override
    public void onResponse(Call<SBQuotaCallBackResult> call, Response<SBQuotaCallBackResult> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getQuota() != null) {
                    this.homeRepository.quota = response.body().getQuota();
                    SBApplication.getCoreComponent().getSession().setQuota(this.homeRepository.quota);
                    BusHolder.getBus().post(this.homeRepository.produceQuota());
                    if (thenFeeds)
                        this.homeRepository.loadFeeds();
                } else {
                    WebServiceErrorReporter.reportError("Quota", "Quota is null");
                }
            } else {
                WebServiceErrorReporter.reportError("Quota", "Quota call back is null");
            }
        } else {
            WebServiceErrorReporter.logWebServiceError("Quota", response);
        }
    }

    @Override
    public void onFailure(Call<SBQuotaCallBackResult> call, Throwable t) {
        // Network failures are only logged. No event is posted, so subscribers keep whatever quota
        // they last received.
        io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getQuotaResult", t);
    }
}
