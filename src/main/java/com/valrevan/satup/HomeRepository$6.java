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
 * Handles the profile card list. A null or empty array is reported and nothing is posted, so the
 * previous profileCards remain.
 */
class HomeRepository$6 implements Callback<SBNewCardCallBackResult> {
    final HomeDataManager homeRepository;

    HomeRepository$6(HomeDataManager homeRepository) {
        this.homeRepository = homeRepository;
    }

    @Override
    public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                Card[] cards = response.body().getCardList();
                if (cards != null && cards.length > 0) {
                    // Replaces the whole profile card list with the new array.
                    this.homeRepository.profileCards = SBGeneralCardWrapper.generateCardWrapper(cards);
                    BusHolder.getBus().post(this.homeRepository.produceProfileCards());
                } else {
                    WebServiceErrorReporter.reportError("GetProfile", "Profile card list is null or empty");
                }
            } else {
                WebServiceErrorReporter.reportError("GetProfile", "Profile callback is null");
            }
        } else {
            WebServiceErrorReporter.logWebServiceError("GetProfile", response);
        }
    }

    @Override
    public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
        // Transport failures are logged only, with no event posted.
        io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getProfileList", t);
    }
}
