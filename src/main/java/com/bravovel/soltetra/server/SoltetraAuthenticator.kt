/*
 * OkHttp interceptor that adds an X-SoltetraAuthKey header to requests under the Soltetra base URL
 * that lack one, and passes all other requests through unchanged. The key comes from the in-memory
 * currentToken, else the repository, else a device authorization POST, and is written back to the
 * repository each time. authLock serialises these steps across calls. A 401 on a request it signed
 * clears the key, reauthorizes and retries once.
 */
package com.bravovel.soltetra.server

import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Provider
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import mu.KotlinLogging
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/** Authorizes the device and attaches the Soltetra auth key to requests under the base URL. */
class SoltetraAuthenticator(
  private val apiRepository: ApiRepository,
  private val deviceMetadataProvider: Provider<DeviceMetadata>,
  private val soltetraBaseUrl: HttpUrl,
) : Interceptor {


  private val log = KotlinLogging.logger {}

  /**
   * Held while reading, creating or replacing the key, so concurrent requests wait on one
   * authorization instead of each posting to the device endpoint.
   */
  private val authLock = ReentrantLock()
  /**
   * Cached key; null makes the next request load it from the repository or authorize again.
   */
  internal var currentToken: String? = null

  override fun intercept(chain: Interceptor.Chain): Response {
    chain as RealInterceptorChain
    val originalRequest = chain.request()
    val requestUri = originalRequest.url.toUri()

    // True when the request already carries a key or lies outside the base URL, because relativize
    // returns the URI unchanged when the base is not its prefix; such requests are neither signed
    // nor retried on 401.
    val apiKeyEmbeddingRequest =
      originalRequest.header("X-SoltetraAuthKey") != null ||
        soltetraBaseUrl.toUri().relativize(requestUri) == requestUri

    val request = if (apiKeyEmbeddingRequest) {
      originalRequest
    } else {
      // Saving even a cached key keeps the repository and memory in step.
      val authToken = authLock.withLock {
        val token = currentToken ?: apiRepository.loadAuthToken() ?: authorize(chain)
        apiRepository.saveAuthToken(token)
        currentToken = token
        token
      }
      originalRequest.newBuilder().apply {
        addHeader("X-SoltetraAuthKey", authToken)
        }.build()
    }
    val response = chain.proceed(request)
    // Only one retry is made: the second response is returned whatever its code.
    return if (response.code == 401 && !apiKeyEmbeddingRequest) {
      response.close()
      val newToken = authLock.withLock {
        log.info("Server reset existing authentication.")
        // Cleared before authorize, so if it throws, currentToken stays null and the next request
        // loads or authorizes again.
        currentToken = null
        apiRepository.saveAuthToken(null)
        val token = authorize(chain)
        apiRepository.saveAuthToken(token)
        currentToken = token
        token
      }
      // Built from originalRequest, which had no key header, so the new key is the only one sent.
      chain.proceed(originalRequest.newBuilder().addHeader("X-SoltetraAuthKey", newToken).build())
    } else {
      response
    }
  }

  private fun authorize(chain: Interceptor.Chain): String {
    val deviceMetadata: DeviceMetadata = deviceMetadataProvider.get()
    // Starts from the intercepted request, so its other headers go along with the POST to
    // base/device.
    val requestBuilder = chain.request().newBuilder()
    requestBuilder.url(soltetraBaseUrl.newBuilder().addPathSegment("device").build())
    requestBuilder.header("Accept", "application/vnd.AuthorizeDeviceResponseV1+json")
    val requestBody = Json {
      isLenient = true
      ignoreUnknownKeys = true
      serializersModule = soltetraSerializersModule
    }.encodeToString(
      AuthRequest.serializer(),
      AuthRequest(
        deviceMetadata,
        runBlocking { apiRepository.loadCustomerUniqueIdentifiers() },
        apiRepository.loadCustomerProfileId(),
        deviceMetadata.alternativeIds.toSet(),
        apiRepository.loadAuthToken(),
      ),
    ).toRequestBody(MIME_AUTH_REQUEST)
    val request = requestBuilder.method("POST", requestBody).build()

    // Transport errors become AuthorizationFailedException, which propagates out of intercept.
    val response = try {
      chain.proceed(request)
    } catch (e: IOException) {
      log.warn(e) { "Unsuccessful auth attempt: IO error " }
      throw AuthorizationFailedException("IO error", e)
    }
    if (!response.isSuccessful || response.body == null) {
      log.warn {
        "Unsuccessful auth response: ${response.code} ${response.body?.string()}"
      }
      // The body was already read into the log message; closing frees the connection before
      // throwing.
      response.close()
      throw AuthorizationFailedException("Server response code ${response.code}", null)
    }
    val result = Json {
      isLenient = true
      ignoreUnknownKeys = true
      serializersModule = soltetraSerializersModule
    }.decodeFromString(AuthResult.serializer(), response.body!!.string())
    return result.authToken
  }
}
