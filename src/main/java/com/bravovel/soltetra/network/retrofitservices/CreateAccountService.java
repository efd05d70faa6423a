/*
 * Declares a blocking POST to /profile; CommonSerializer nests the wrapped body under its name,
 * and the reply decodes as updates.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.POST;

public interface CreateAccountService {

    @POST("/profile")
    public UpdatesResponce createAccount(@Body GsonWrapper createProfileRequestDto);
}
