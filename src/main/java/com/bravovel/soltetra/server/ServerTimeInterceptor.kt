/*
 * Reads the server clock from each response's header and passes it to ServerTime, leaving the
 * response itself unchanged.
 */
package com.bravovel.soltetra.server

import java.time.Instant

import okhttp3.Interceptor
import okhttp3.Response

class ServerTimeInterceptor(
    private val serverTime: ServerTime,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Server clock in epoch milliseconds; unparsable values are ignored
        response
            .header("X-SoltetraServerTimestamp")
            ?.takeIf { it.isNotBlank() }
            ?.let { runCatching { Instant.ofEpochMilli(it.toLong()) } }
            ?.onSuccess { timestamp ->
                serverTime.applyServerTimestamp(timestamp)
            }

        // Returned whether or not a timestamp was applied; a value such as "abc" fails toLong
        // inside runCatching and is skipped.
        return response
    }
}
