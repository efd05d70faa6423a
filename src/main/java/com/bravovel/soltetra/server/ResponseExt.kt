/*
 * Checks Retrofit responses whose body is ignored: a 2xx status returns normally, anything else
 * throws.
 */
package com.bravovel.soltetra.server

import java.io.IOException

import retrofit2.HttpException
import retrofit2.Response

fun <T> Response<T>.handleNoContentResponse() {
    if (raw().isSuccessful) {
        /** all good */
    } else {
        // A failure with an error body throws HttpException wrapping this response; one without
        // throws IOException.
        errorBody()?.also { responseBody ->
            throw HttpException(this)
        } ?: throw IOException("IO exception")
    }
}
