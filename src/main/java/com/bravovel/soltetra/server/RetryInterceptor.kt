/*
 * Retries an OkHttp call in place when the server answers with a 5xx status other than 503, or
 * when an attempt throws an IOException. It makes up to five attempts within about sixty seconds.
 * Each attempt calls chain.proceed again on the same request, with no wait, after closing the
 * previous response. The loop stops on success, on the listed redirect codes, on 503, on any other
 * non-5xx code, on a cancelled call, or at the limit. The last response is returned, and the last
 * IOException is rethrown only when no response was kept.
 */
package com.bravovel.soltetra.server

import mu.KotlinLogging
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Statuses in this inclusive range count as retryable; 503 is the one exception, handled inside
 * the loop.
 */
private val SERVER_ERROR_CODES = 500..599

class RetryInterceptor : Interceptor {
    private val log = KotlinLogging.logger {}

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response: Response? = null
        val maxTry = 5
        var e: IOException? = null
        var startTimeMillis = System.currentTimeMillis()

        // Try to request the maximum number of times
        var count = 1
        while (count <= maxTry) {
            // Elapsed time is checked only at the top of each pass, so an attempt started at 59
            // seconds still runs to completion.
            if (System.currentTimeMillis() - startTimeMillis > 60000) {
                log.info { "STOP retry on timeout. URL: ${request.url}" }
                break
            }

            try {
                // A 5xx response from the previous pass must be closed before proceeding again, or
                // its connection stays held.
                response?.close()
                response = chain.proceed(request)
                // Successful request, return
                if (response.isSuccessful) {
                    log.debug { "Request success on $count attempt" }
                    break
                    // Redirection, return
                }
                if (response.code == 307 ||
                    response.code == 308 ||
                    response.code in 300..303
                ) {
                    log.debug { "Request success on $count attempt" }
                    break
                    // Code from 500 to 599, retry
                }
                if (response.code in SERVER_ERROR_CODES) {
                    if (response.code == 503) {
                        log.info {
                            "NO retry on response code ${response?.code} on $count attempt." +
                                " URL: ${request.url} due to 503"
                        }
                        break
                    }

                    log.info {
                        "Can retry on response code ${response?.code} on $count attempt." +
                            " URL: ${request.url}"
                    }

                    // Other error codes, no retry
                } else {
                    log.info {
                        "NO retry on response code ${response?.code} on $count attempt." +
                            " URL: ${request.url}"
                    }
                    break
                }
            } catch (ioE: IOException) {
                e = ioE
                // Clearing the response means an IO failure on the last attempt ends in the throw,
                // even when an earlier attempt got a 5xx.
                response = null
                if (chain.call().isCanceled()) {
                    log.debug { "Request cancelled - no retry. URL: ${request.url}" }
                    break
                } else {
                    log.info(ioE) { "IO fail on $count attempt. URL: ${request.url}" }
                }
            }
            count++
        }
        if (response != null) return response
        throw (e)!!
    }
}
