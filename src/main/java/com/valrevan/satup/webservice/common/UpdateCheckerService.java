/*
 * Retrofit service with one call, an Android update check within a subdomain. It sends the token
 * in the X-Auth-Token header and user_id as a query parameter, and converts the reply to
 * UpdateCheckResponse.
 */
package com.valrevan.satup.webservice.common;

import com.valrevan.satup.webservice.datamodel.updatecheck.UpdateCheckResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UpdateCheckerService {
    String API_URL = "https://api2.testprep.example";

    @GET("/v1/{subdomain}/profile/android/updatecheck")
    Call<UpdateCheckResponse> checkVersion(@Path("subdomain") String subDomainName,
                                           @Header("X-Auth-Token") String userToken,
                                           @Query("user_id") String userId
    );
}
