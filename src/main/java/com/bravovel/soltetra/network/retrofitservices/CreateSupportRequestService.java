/*
 * Declares a blocking multipart POST to /support. The seven text fields each go as a separate
 * part, and the log is streamed as a TypedOutput part.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedOutput;

public interface CreateSupportRequestService {

    /**
     * isConfirmed is sent as text, so callers turn the flag into a String before calling.
     */
    @Multipart
    @POST("/support")
    public UpdatesResponce createSupportRequest(
            @Part("deviceId") String deviceId,
            @Part("timestamp") String timestamp,
            @Part("isConfirmed") String isConfirmed,
            @Part("customerEmail") String customerEmail,
            @Part("supportEmail") String supportEmail,
            @Part("emailBody") String emailBody,
            @Part("emailSubject") String emailSubject,
            @Part("log") TypedOutput log
    );
}
