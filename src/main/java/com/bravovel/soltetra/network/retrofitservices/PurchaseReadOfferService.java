/*
 * Declares a blocking PUT to /purchase/readOffer that sends a wrapped body about a purchased offer
 * and returns the decoded updates.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.PUT;

public interface PurchaseReadOfferService {

    @PUT("/purchase/readOffer")
    UpdatesResponce readPurchasedOffer(@Body GsonWrapper readPurchasedOfferRequestDto);
}
