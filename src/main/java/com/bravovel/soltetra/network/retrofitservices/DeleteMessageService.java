/*
 * Declares a blocking PUT to /message that carries a wrapped request body; the server reply
 * decodes into an updates response.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.PUT;

public interface DeleteMessageService {

    @PUT("/message")
    UpdatesResponce deleteMessage(@Body GsonWrapper deleteMessageRequestDto);
}
