/*
 * Retrofit service that posts a tutoring session request with a map body. It authenticates with an
 * SB-Token header rather than X-Auth-Token and returns the raw body.
 */
package com.valrevan.satup.webservice.common;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service for tutoring session requests
 */
public interface TutorOpsRestAdapter
{
    String API_URL = "https://tutorops.testprep.example";

    @POST("/tutoring/session/request/")
    Call<ResponseBody> sessionRequest(@Header("SB-Token") String sbToken, @Body Map<String, Object> bodyMap);
}
