/*
 * Declares a blocking POST to /token that sends a wrapped push-token body and returns the decoded
 * updates response.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.POST;

public interface DeviceTokenRequestService {

    @POST("/token")
    UpdatesResponce sendDeviceToken(@Body GsonWrapper pushTokenDto);

}
