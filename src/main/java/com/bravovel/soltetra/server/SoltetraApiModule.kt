package com.bravovel.soltetra.server

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestOkHttpClientModifier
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

    /**
     * The backend's client: the server clock header, a network recheck on IO errors and the device
     * authorisation, then the common options.
     */
    fun okHttpClient(
        networkWatcher: NetworkStatusWatcher,
        apiConfig: ApiConfig,
        serverTime: ServerTime,
        authenticator: Interceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ServerTimeInterceptor(serverTime))
        .addInterceptor(NetworkRecheckInterceptor(networkWatcher))
        .addInterceptor(authenticator)
        .apply { applyCommonOptions(apiConfig) }
        .build()

    /** The place-search client gets the same common options. */
    fun placeSuggestOkHttpClientModifier(config: ApiConfig): PlaceSuggestOkHttpClientModifier =
        CommonOptionsClientModifier(this, config)
}
