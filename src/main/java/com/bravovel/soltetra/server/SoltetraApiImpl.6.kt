package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import retrofit2.HttpException
import kotlin.reflect.KFunction

class SoltetraApiImpl(
    private val getListeners: () -> Iterable<ChangesListener>,
    private val transactionService: TransactionService,
    private val retrofitApi: RetrofitSoltetraApi,
    private val log: KLogger,
) : SoltetraApi {

    /**
     * This flow has no replay and no buffer. Statuses emitted while nobody collects are dropped,
     * and emit suspends until current collectors receive each one.
     */
    private val exchangeStatusFlow = MutableSharedFlow<SoltetraApi.ExchangeStatus.Completed>()

    override suspend fun getQuestionnaireData(formID: Long): QuestionnaireFormData =
        publishExchangeStatus(SoltetraApi::getQuestionnaireData) {
            retrofitApi.getQuestionnaireData(formID)
        }

    /**
     * Every failure becomes one ServerError tagged with the calling method. Only the log level
     * differs, and nothing is rethrown here.
     */
    suspend fun handleServerError(throwable: Exception, method: KFunction<*>) = when (throwable) {
        is AuthorizationFailedException -> {
            exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Server auth failed.", throwable))
            log.error("Server auth failed.", throwable)
        }
        is HttpException -> {
            val message = "Bad server response code: ${throwable.code()} ${throwable.message()}"
            exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Completed.ServerError(method, message, throwable))
            log.warn(message, throwable)
        }
        is IOException -> {
            log.info("Server IO failed", throwable)
            exchangeStatusFlow.emit(
                SoltetraApi.ExchangeStatus.Completed.ServerError(
                    method = method,
                    reason = "Server IO failed",
                    throwable = throwable
                )
            )
        }
        else -> {
            exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Unknown API error.", throwable))
            log.error("Unknown API error.", throwable)
        }
    }

    // Serializes requests that read and update the continuation token.
    private val cTokenMutex = Mutex()

    override suspend fun likeBirthChartReading(ids: Set<LikeBirthChartReadingId>): Changes =
        publishExchangeStatus(SoltetraApi::likeBirthChartReading) {
            // The lock spans both the request and the token update, so a concurrent call sends the
            // token this one stores rather than a stale one.
            cTokenMutex.withLock {
                val cToken = getCTokenStateFlow().value
                log.debug { "Sending request with continuation token $cToken" }
                retrofitApi.likeBirthChartReading(cToken, LikeBirthChartReadings(ids.toList()))
                    .also { changes ->
                        try {
                            // Transactional listeners all consume the changes inside one
                            // transaction. The others run only if that transaction returns without
                            // throwing.
                            val listenersByTransactional = getListeners().groupBy { it.isTransactional }
                            transactionService.withinTransaction {
                                listenersByTransactional[true]?.forEach { it.consume(changes) }
                            }
                            for (listener in listenersByTransactional[false] ?: emptyList()) {
                                listener.consume(changes)
                            }
                            log.debug { "Continuation token updated to ${changes.continuationToken}" }
                            // The token advances only after every listener has consumed the
                            // changes. Any failure before this point leaves the token to be
                            // restored below.
                            getCTokenStateFlow().value = changes.continuationToken
                        } catch (e: Exception) {
                            // Restore the token the request was sent with so the changes can be fetched again.
                            log.warn(e) { "Failed to apply changes, restoring continuation token $cToken" }
                            getCTokenStateFlow().value = cToken
                            throw e
                        }
                    }
            }
        }

}
