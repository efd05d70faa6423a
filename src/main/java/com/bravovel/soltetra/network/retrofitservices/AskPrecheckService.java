/*
 * Declares a blocking Retrofit GET that fetches a precheck result for one device id placed in the
 * path.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.PrecheckResponse;

import retrofit.http.GET;
import retrofit.http.Path;

public interface AskPrecheckService {

    @GET("/ask/precheck/{deviceId}")
    public PrecheckResponse askPrecheck(@Path("deviceId") String deviceId);
}
