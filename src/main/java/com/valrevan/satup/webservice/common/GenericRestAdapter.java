/*
 * Retrofit service that reaches any root-level endpoint by name, with the HTTP verb chosen by the
 * method called. The caller supplies the endpoint name as one path segment and the payload as a
 * map. post, put and get convert the reply to ActionResponse, while postV2 also sends
 * caller-supplied headers and query parameters.
 */
package com.valrevan.satup.webservice.common;

import com.valrevan.satup.webservice.datamodel.actions.ActionResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for generic API calls
 */
public interface GenericRestAdapter {

    @POST("/{method_name}")
    Call<ActionResponse> post(@Path("method_name") String methodName, @Body Map<String, Object> jsonMap);

    /**
     * postV2 returns the raw ResponseBody, which the caller must read and close itself.
     */
    @POST("/{method_name}")
    Call<ResponseBody> postV2(@Path("method_name") String methodName, @HeaderMap HashMap<String, Object> headers, @Body Map<String, Object> jsonMap, @QueryMap HashMap<String, Object> queryParams);

    @PUT("/{method_name}")
    Call<ActionResponse> put(@Path("method_name") String methodName, @Body Map<String, Object> jsonMap);

    @GET("/{method_name}")
    Call<ActionResponse> get(@Path("method_name") String methodName, @QueryMap Map<String, Object> queryParams);
}
