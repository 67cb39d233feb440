package com.valrevan.satup;

import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.SBCardWrapperCallBackResult;
import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the first timeline page. newCardResult is kept on the repository because the next-page
 * callback appends later pages to it.
 */
class HomeRepository$4 implements Callback<SBCardWrapperCallBackResult> {
    final HomeDataManager homeRepository;

    HomeRepository$4(HomeDataManager homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    public void onResponse(Call<SBCardWrapperCallBackResult> call, Response<SBCardWrapperCallBackResult> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // Assigned before the null check, so a null result also clears the page held from
                // earlier.
                this.homeRepository.newCardResult = response.body().getCardsWithInfo();
                if (this.homeRepository.newCardResult != null) {
                    this.homeRepository.practiceCards = SBGeneralCardWrapper.generateCardWrapper(this.homeRepository.newCardResult);
                    BusHolder.getBus().post(this.homeRepository.producePracticeCardList());
                } else {
                    WebServiceErrorReporter.reportError("Timeline", "Timeline card list null or empty");
                }
            } else {
                WebServiceErrorReporter.reportError("Timeline", "Timeline callback is null");
            }
        } else {
            WebServiceErrorReporter.logWebServiceError("Timeline", response);
            // isTimeline is set only on an HTTP error or a network failure, not when the body or
            // its result is null.
            this.homeRepository.isTimeline = true;
        }
    }

    @Override
    public void onFailure(Call<SBCardWrapperCallBackResult> call, Throwable t) {
        io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getPracticeCardList", t);
        this.homeRepository.isTimeline = true;
    }
}
