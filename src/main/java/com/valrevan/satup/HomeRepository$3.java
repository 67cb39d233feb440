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
 * Handles the identify card list. An empty array counts as a failure: it is reported and nothing
 * is posted. A null body on a successful response is neither reported nor posted.
 */
class HomeRepository$3 implements Callback<SBNewCardCallBackResult> {
    final HomeDataManager homeRepository;

    HomeRepository$3(HomeDataManager homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                Card[] progress = response.body().getCardList();
                if (progress != null && progress.length > 0) {
                    // Replaces any earlier identify cards with the new array.
                    this.homeRepository.identifyCards = SBGeneralCardWrapper.generateCardWrapper(progress);
                    BusHolder.getBus().post(this.homeRepository.produceIdentifyList());
                } else {
                    WebServiceErrorReporter.reportError("Progress", "Progress list null or empty");
                }
            }
        } else {
            WebServiceErrorReporter.logWebServiceError("Quota", response);
        }
    }

    @Override
    public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
        io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getQuotaResult", t);
    }
}
