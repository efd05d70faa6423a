/*
 * Declares a blocking PUT to /purchase/restore that sends a wrapped body and returns the decoded
 * updates response.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.PUT;

public interface RestorePurchasesService {

    @PUT("/purchase/restore")
    UpdatesResponce restorePurchases(@Body GsonWrapper updatePushStatusRequestDto);
}
