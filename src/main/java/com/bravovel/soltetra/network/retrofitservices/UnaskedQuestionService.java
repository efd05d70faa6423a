/*
 * Declares a blocking PUT to /message/save/, trailing slash included, whose reply decodes as an
 * UnaskedQuestionResponse.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UnaskedQuestionResponse;

import retrofit.http.Body;
import retrofit.http.PUT;

public interface UnaskedQuestionService {

    @PUT("/message/save/")
    UnaskedQuestionResponse UnaskedQuestionRequest(@Body GsonWrapper unaskedQuestionRequestDto);
}
