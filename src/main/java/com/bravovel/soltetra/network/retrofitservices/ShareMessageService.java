/*
 * Declares a blocking PUT that shares one message, named by id in the path, with a wrapped body;
 * the method rateMessage sends to /message/share.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface ShareMessageService {

    @PUT("/message/share/{messageId}")
    UpdatesResponce rateMessage(@Path("messageId") String messageId, @Body GsonWrapper shareMessageRequestDto);
}
