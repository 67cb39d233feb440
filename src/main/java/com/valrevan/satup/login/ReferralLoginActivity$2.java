package com.valrevan.satup.login;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The invitation result is only logged. onResponse also runs for error statuses, so its message
 * does not confirm the server accepted the invite.
 */
class ReferralLoginActivity$2 implements Callback<ResponseBody> {
    final ReferralLoginActivity activity;

    ReferralLoginActivity$2(ReferralLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.d("PrepApp", "p2s Referral connection established");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.d("PrepApp", "p2s Referral connection failed : " + t.toString());
    }
}
