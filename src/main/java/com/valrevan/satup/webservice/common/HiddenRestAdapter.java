/*
 * Retrofit service that posts one tutor request for a user within a subdomain. The body is a
 * string map and the reply is converted to ActionResponse; it sends no token header.
 */
package com.valrevan.satup.webservice.common;

import com.valrevan.satup.webservice.datamodel.actions.ActionResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service for tutor requests
 */
public interface HiddenRestAdapter
{
    String API_URL = "http://platform1.testprep.example:2100";

    @POST("/tutor_request/{subdomain}/{user_id}")
    Call<ActionResponse> sendTutorRequest(@Path("subdomain") String subDomain, @Path("user_id") String userId, @Body HashMap<String, String> bodyMap);
}
