/*
 * Declares a blocking POST to /purchase/bought that sends a wrapped purchase body and returns the
 * decoded updates response.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.POST;

public interface PurchaseOfferService {

    @POST("/purchase/bought")
    UpdatesResponce purchaseOffer(@Body GsonWrapper makePurchaseOfferRequestDto);
}
