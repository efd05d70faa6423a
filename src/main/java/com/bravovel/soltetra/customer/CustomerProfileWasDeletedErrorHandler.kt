/*
 * Watches every completed API exchange and reacts only to server errors that are HTTP 410. For
 * those it reads the error body, decodes it leniently as DeleteProfileError, and if the message is
 * PROFILE_DELETED calls CustomerProfileService.deleteProfile(false). Watching starts in the
 * constructor, so creating the instance is enough to activate it.
 */
package com.bravovel.soltetra.customer

import androidx.lifecycle.DefaultLifecycleObserver
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.soltetraSerializersModule
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import mu.KotlinLogging
import retrofit2.HttpException

/**
 * Watches the API exchange results. When the server answers with the 410 status code and the
 * error body carries the PROFILE_DELETED message, the profile is cleared on the app side.
 */
internal class CustomerProfileWasDeletedErrorHandler(
    soltetraApi: SoltetraApi,
    appScope: AppScope,
    customerProfileService: CustomerProfileService,
) : DefaultLifecycleObserver {

    private val log = KotlinLogging.logger {}

    init {
        // Launched once at construction; the collection ends only when appScope is cancelled or
        // the flow completes.
        appScope.launch {
            soltetraApi.exchangeStatusFlow
                .collect { exchangeStatus ->
                    if (exchangeStatus is SoltetraApi.ExchangeStatus.Completed.ServerError) {
                        val error = exchangeStatus.cause
                        if (error is HttpException) {
                            // Other HTTP codes and non-HTTP causes fall through with no action.
                            if (error.code() == 410) {
                                log.info { "Received 410 status code for ${exchangeStatus.apiMethod}" }
                                val errorBody = error.response()?.errorBody()
                                // runCatching turns a read or decode failure into a logged warning
                                // instead of an exception that would end this coroutine and stop
                                // watching later exchanges.
                                val errorMessageResult = runCatching {
                                    // A missing body is parsed as an empty string
                                    val data = errorBody?.source()?.inputStream()?.reader()?.readText() ?: ""
                                    // Lenient parsing with unknown keys ignored lets a body
                                    // carrying fields beyond those DeleteProfileError declares
                                    // still decode.
                                    val json = Json {
                                        isLenient = true
                                        ignoreUnknownKeys = true
                                        serializersModule = soltetraSerializersModule
                                    }
                                    json.decodeFromString(DeleteProfileError.serializer(), data)
                                }
                                // A body that cannot be decoded, including an empty one, is only
                                // logged here and the exchange is then ignored.
                                errorMessageResult.onFailure { e ->
                                    log.warn(e) { "Delete profile error parse error message for 410 status code" }
                                }
                                errorMessageResult.getOrNull()?.also { errorMessage ->
                                    log.info { "Delete profile errorMessage: $errorMessage" }
                                    // Only this exact string triggers deletion; any other 410
                                    // message is logged and dropped.
                                    if (errorMessage.message == "PROFILE_DELETED") {
                                        log.info { "Delete profile received PROFILE_DELETED message" }
                                        log.info { "Delete profile started clear profile on app side" }
                                        customerProfileService.deleteProfile(false)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }
}
