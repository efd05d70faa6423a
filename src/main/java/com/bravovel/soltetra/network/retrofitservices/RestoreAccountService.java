/*
 * Declares a blocking POST to /profile/restore/account; the reply is decoded by the
 * RestoreAccountDeserializer that GsonUtil registers.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.RestoreProfileResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface RestoreAccountService {

    @POST("/profile/restore/account")
    RestoreProfileResponse restoreAccount(@Body GsonWrapper restoreProfileRequestDto);
}
