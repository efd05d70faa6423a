/*
 * Declares a blocking POST to /purchase/historical that uploads a wrapped body and reads the reply
 * as an Integer.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;

import retrofit.http.Body;
import retrofit.http.POST;

public interface UploadHistoricalPurchasesService {

    @POST("/purchase/historical")
    Integer uploadHistoricalPurchases(@Body GsonWrapper updatePushStatusRequestDto);
}
