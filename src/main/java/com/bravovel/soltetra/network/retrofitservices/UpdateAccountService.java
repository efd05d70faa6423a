/*
 * Declares a blocking PUT to /profile that updates the profile with a wrapped body; account
 * creation uses POST on the same path.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.PUT;

public interface UpdateAccountService {

    @PUT("/profile")
    UpdatesResponce updateProfile(@Body GsonWrapper createProfileRequestDto);
}
