package com.valrevan.satup;

import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.SBCardResult;
import com.valrevan.satup.webservice.datamodel.cards.SBFullWorkoutCallBackResult;
import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the full-workout result as the repository's FLT cards and posts them. A null body or null
 * result is reported, and the previous fltCards stay in place.
 */
class HomeRepository$2 implements Callback<SBFullWorkoutCallBackResult> {
    final HomeDataManager homeRepository;

    HomeRepository$2(HomeDataManager homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    public void onResponse(Call<SBFullWorkoutCallBackResult> call, Response<SBFullWorkoutCallBackResult> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                SBCardResult fltCardResult = response.body().getResult();
                if (fltCardResult != null) {
                    // Replaces the whole previous list rather than merging into it.
                    this.homeRepository.fltCards = SBGeneralCardWrapper.generateCardWrapper(fltCardResult);
                    BusHolder.getBus().post(this.homeRepository.produceFLTCards());
                } else {
                    WebServiceErrorReporter.reportError("GetFullWorkout", "FLT card result is null");
                }
            } else {
                WebServiceErrorReporter.reportError("GetFullWorkout", "Callback is null");
            }
        } else {
            WebServiceErrorReporter.logWebServiceError("GetFullWorkout", response);
        }
    }

    @Override
    public void onFailure(Call<SBFullWorkoutCallBackResult> call, Throwable t) {
        // Transport failures are logged only. No event is posted, so views keep their last FLT
        // cards.
        io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getFullWorkout", t);
    }
}
