/*
 * Retrofit error hook that wraps HTTP 500 responses in a ServerException carrying the response
 * reason and the original error; all other failures are returned unchanged.
 */
package com.bravovel.soltetra.util;

import com.bravovel.soltetra.exception.ServerException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SoltetraErrorHandler implements ErrorHandler {
    @Override
    public Exception handleError(RetrofitError cause) {
        final Response response = cause.getResponse();
        if (response != null && response.getStatus() == 500) {
            ServerException exception = new ServerException(response.getReason(), cause);
            return exception;
        }
        return cause;
    }
}
