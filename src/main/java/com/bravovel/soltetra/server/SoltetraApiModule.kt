package com.bravovel.soltetra.server

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class SoltetraApiModule {
    fun OkHttpClient.Builder.applyCommonOptions(apiConfig: ApiConfig) {
        // Added first, so it wraps the logging interceptor below and each proceed it makes is
        // logged.
        addInterceptor(RetryInterceptor())

        addInterceptor(
            HttpLoggingInterceptor().apply {
                level = if (apiConfig.debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC
            }
        )

        connectTimeout(60_000, TimeUnit.MILLISECONDS)
        readTimeout(60_000, TimeUnit.MILLISECONDS)
        writeTimeout(60_000, TimeUnit.MILLISECONDS)
    }
}
