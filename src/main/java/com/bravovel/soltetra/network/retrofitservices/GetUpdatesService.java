/*
 * Declares a blocking GET of updates for one device, with the device id, timestamp and time-zone
 * offset all encoded as path segments.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.GET;
import retrofit.http.Path;

public interface GetUpdatesService {


    @GET("/updates/{deviceId}/{timestamp}/{timeZoneOffset}")
    public UpdatesResponce updates(@Path("deviceId") String deviceId, @Path("timestamp") String timestamp, @Path("timeZoneOffset") int timeZoneOffset);
}
