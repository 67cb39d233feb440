package com.valrevan.satup;

import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.SBCardWrapperCallBackResult;
import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackWithInfoResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Merges the next timeline page into newCardResult, taking its hasMore flag, last timestamp and
 * cards. This needs the first-page callback to have stored a non-null newCardResult, or the first
 * setter call throws.
 */
class HomeRepository$5 implements Callback<SBCardWrapperCallBackResult> {
    final HomeDataManager homeRepository;

    HomeRepository$5(HomeDataManager homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    public void onResponse(Call<SBCardWrapperCallBackResult> call, Response<SBCardWrapperCallBackResult> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                SBNewCardCallBackWithInfoResult result = response.body().getCardsWithInfo();
                if (result != null) {
                    this.homeRepository.newCardResult.setHasMore(result.isHasMore());
                    this.homeRepository.newCardResult.setLastTimestamp(result.getLastTimestamp());
                    // New cards are appended to those already held, so earlier pages are kept.
                    this.homeRepository.newCardResult.addNewCards(result.getCards());
                    // The wrapper is rebuilt from the merged result, so the posted list holds
                    // every page loaded so far.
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
        }
    }

    @Override
    public void onFailure(Call<SBCardWrapperCallBackResult> call, Throwable t) {
        // Unlike the first-page callback, a failure here leaves isTimeline unchanged.
        io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getPracticeCardList", t);
    }
}
