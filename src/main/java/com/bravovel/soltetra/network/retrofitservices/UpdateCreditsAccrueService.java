/*
 * Declares a blocking POST to /credits/accrue that sends a wrapped credits body and returns the
 * decoded updates response.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.POST;

public interface UpdateCreditsAccrueService {

    @POST("/credits/accrue")
    UpdatesResponce updateCreditsAccrue(@Body GsonWrapper updateCreditsAccrueRequestDto);
}
