package com.valrevan.satup.dialogs;

import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.valrevan.satup.utils.AnimationFactory;

/**
 * Retrofit calls onResponse for any HTTP reply, error codes included, so only a successful reply
 * shows sendResult; an error code shows a toast. On failure only a toast appears, the progress
 * bar keeps showing and the button stays hidden.
 */
class SessionSchedulingFragment$4 implements Callback<ResponseBody> {
            final SessionSchedulingFragment fragment;

            SessionSchedulingFragment$4(SessionSchedulingFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                AnimationFactory.hideView(this.fragment.progressBar);
                if (!response.isSuccessful()) {
                    Toast.makeText(this.fragment.getActivity(), "Something went wrong", 1).show();
                    return;
                }
                AnimationFactory.showView(this.fragment.sendResult);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(this.fragment.getActivity(), "Something went wrong", 1).show();
            }
        }
