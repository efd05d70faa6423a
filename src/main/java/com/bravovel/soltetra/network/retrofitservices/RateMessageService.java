/*
 * Declares a blocking PUT that rates one message: its id goes in the path and the wrapped rating
 * body goes as JSON.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface RateMessageService {

    @PUT("/message/rate/{messageId}")
    UpdatesResponce rateMessage(@Path("messageId") String messageId, @Body GsonWrapper rateMessageRequestDto);
}
