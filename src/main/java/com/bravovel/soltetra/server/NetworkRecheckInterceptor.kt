/*
 * Lets each request through unchanged, but asks the watcher to recheck internet availability
 * whenever the call fails with an IOException.
 */
package com.bravovel.soltetra.server

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkRecheckInterceptor(
    private val networkStatusWatcher: NetworkStatusWatcher
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: IOException) {
            networkStatusWatcher.recheckInternetAvailability()
            // Rethrown so callers still see the original failure.
            throw e
        }
    }
}
