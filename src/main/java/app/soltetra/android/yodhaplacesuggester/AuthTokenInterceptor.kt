/*
 * Adds the token from AppStateProvider as an X-API-Key header to each outgoing OkHttp request, and
 * passes the request on unchanged when the token is null or blank.
 */
package app.soltetra.android.yodhaplacesuggester

import okhttp3.Interceptor
import okhttp3.Response

internal class AuthTokenInterceptor(private val appStateProvider: AppStateProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = appStateProvider.authToken()
        val request = chain.request().let {
            if (token.isNullOrBlank()) it
            else it.newBuilder()
                .addHeader("X-API-Key", token)
                .build()
        }
        return chain.proceed(request)
    }
}
