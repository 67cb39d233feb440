package com.valrevan.satup;

import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the past-test card list. A null or empty array is reported and nothing is posted, so the
 * previous pastTestCards remain.
 */
class HomeRepository$7 implements Callback<SBNewCardCallBackResult> {
    final HomeDataManager homeRepository;

    HomeRepository$7(HomeDataManager homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                Card[] cards = response.body().getCardList();
                if (cards != null && cards.length > 0) {
                    // Replaces the whole past-test list with the new array.
                    this.homeRepository.pastTestCards = SBGeneralCardWrapper.generateCardWrapper(cards);
                    BusHolder.getBus().post(this.homeRepository.producePastTestCards());
                } else {
                    WebServiceErrorReporter.reportError("PastTests", "Card list null or empty");
                }
            } else {
                WebServiceErrorReporter.reportError("PastTests", "Call back is null");
            }
        } else {
            WebServiceErrorReporter.logWebServiceError("PastTests", response);
        }
    }

    @Override
    public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
        // Transport failures are logged only, with no event posted.
        io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getPastTestList", t);
    }
}
