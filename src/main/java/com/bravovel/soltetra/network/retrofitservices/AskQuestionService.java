/*
 * Declares a blocking Retrofit POST to /ask that sends a wrapped question and returns the decoded
 * updates response.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Body;
import retrofit.http.POST;

public interface AskQuestionService {

    @POST("/ask")
    UpdatesResponce ask(@Body GsonWrapper question);
}
