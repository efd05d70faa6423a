/*
 * Declares a blocking PUT to /push/status/{deviceId} with a wrapped body; the configured converter
 * hands back the reply as a String.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;

import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface UpdatePushSettingsService {

    @PUT("/push/status/{deviceId}")
    String updatePushSettings(@Path("deviceId") String deviceId,
                              @Body GsonWrapper body);
}
