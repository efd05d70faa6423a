/*
 * Declares a blocking multipart POST to /photo. The device id, timestamp and MIME type go as text
 * parts, and the image streams as a TypedOutput part.
 */
package com.bravovel.soltetra.network.retrofitservices;

import com.bravovel.soltetra.network.pojos.UpdatesResponce;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedOutput;

public interface SendPhotoService {
    @Multipart
    @POST("/photo")
    public UpdatesResponce sendPhoto(@Part("deviceId") String deviceId, @Part("timestamp") String timestamp, @Part("MIMEType") String MIMEType, @Part("photo") TypedOutput photo);
}
