/*
 * Watches the API's exchange-status flow for completed server errors. When the cause is an HTTP
 * 410 whose error body decodes to a message of PROFILE_DELETED, it clears the local profile
 * through the service. Collection suspends until the flow ends, so invoking this holds the caller
 * for the watcher's lifetime.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.soltetraSerializersModule
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.HttpException

internal class ExchangeStatusWatcher(
    private val service: CustomerProfileServiceImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        service.soltetraApi.getExchangeStatusFlow().collect { exchangeStatus ->
            if (exchangeStatus is SoltetraApi.ExchangeStatus.Completed.ServerError) {
                val cause = exchangeStatus.cause
                // A 410 response may tell that the profile was already deleted on the server
                if (cause is HttpException && cause.code() == 410) {
                    service.log.info { "Received 410 status code for ${exchangeStatus.apiMethod}" }
                    try {
                        // A missing response or error body falls back to an empty string for
                        // decoding.
                        val body = cause.response()?.errorBody()?.source()?.inputStream()
                            ?.let { InputStreamReader(it, Charsets.UTF_8).readText() } ?: ""
                        // Lenient parsing that ignores unknown keys accepts extra server fields.
                        // Any read or decode failure is caught and only logged, so collection
                        // keeps running.
                        val e = Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                            serializersModule = soltetraSerializersModule
                        }.decodeFromString<DeleteProfileError>(body)
                        service.log.info { "Delete profile errorMessage: $e" }
                        // The match is exact and case-sensitive; any other message leaves the
                        // local profile intact.
                        if ("PROFILE_DELETED" == e.message) {
                            service.log.info { "Delete profile received PROFILE_DELETED message" }
                            service.log.info { "Delete profile started clear profile on app side" }
                            service.deleteProfile(false)
                        }
                    } catch (e: Exception) {
                        service.log.warn(e) { "Delete profile error parse error message for 410 status code" }
                    }
                }
            }
        }
    }
}
