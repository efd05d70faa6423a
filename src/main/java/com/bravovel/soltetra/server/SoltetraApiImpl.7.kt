package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import java.util.concurrent.CancellationException
import kotlin.reflect.KFunction
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger

class SoltetraApiImpl(
    private val getListeners: () -> Iterable<ChangesListener>,
    private val transactionService: TransactionService,
    private val retrofitApi: RetrofitSoltetraApi,
    private val log: KLogger
) : SoltetraApi {
    /**
     * Serializes the exchanges so each request is sent with the token left by the previous one,
     * and token updates never interleave.
     */
    private val cTokenMutex = Mutex()

    private val exchangeStatusFlow = MutableSharedFlow<ExchangeStatus>()
    override suspend fun postQuestionnaireAnswers(questionnaireAnswers: QuestionnaireAnswers) {
        publishExchangeStatus(SoltetraApi::postQuestionnaireAnswers) {
            cTokenMutex.withLock {
                val requestCToken = cTokenStateFlow.value

                log.debug { "Request with continuation token: $requestCToken" }

                // Outside the try, so a request failure leaves the token untouched and skips the
                // consume-failure log.
                val changes = retrofitApi.questionnaireFormAnswersRequest(requestCToken, questionnaireAnswers)
                try {
                    val groups = getListeners().groupBy { it.isTransactional() }
                    // Transactional listeners share one transaction; the others run only after it
                    // completes, so they never see changes that were rolled back.
                    transactionService.withinTransaction {
                        groups[true].orEmpty().forEach { it.consume(changes) }
                    }
                    groups[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "Changes consumed: $changes" }
                    // The token advances only after every listener has consumed the changes.
                    cTokenStateFlow.value = changes.continuationToken

                    changes
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes for continuation token: $requestCToken" }
                    // Keeps the token at the value this request was sent with, so the same changes
                    // are fetched again on the next exchange.
                    cTokenStateFlow.value = requestCToken

                    throw e
                }
            }
        }
    }

    override suspend fun postUnaskedQuestion(unaskedQuestion: UnaskedQuestion) {
        publishExchangeStatus(SoltetraApi::postUnaskedQuestion) {
            cTokenMutex.withLock {
                val requestCToken = cTokenStateFlow.value

                log.debug { "Request with continuation token: $requestCToken" }
                val changes = retrofitApi.sendUnaskedQuestion(requestCToken, unaskedQuestion)
                try {
                    val groups = getListeners().groupBy { it.isTransactional() }
                    transactionService.withinTransaction {
                        groups[true].orEmpty().forEach { it.consume(changes) }
                    }
                    groups[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "Changes consumed: $changes" }
                    cTokenStateFlow.value = changes.continuationToken

                    changes
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes for continuation token: $requestCToken" }
                    cTokenStateFlow.value = requestCToken

                    throw e
                }
            }
        }
    }

    suspend fun publishExchangeStatus(method: KFunction<*>, block: suspend () -> Any): Any {
        exchangeStatusFlow.emit(ExchangeStatus.Started(method))

        return try {
            block().also {
                exchangeStatusFlow.emit(ExchangeStatus.Completed.Successful(method))
            }
        } catch (e: CancellationException) {
            // uses NonCancellable to be able to work if this scope has already been cancelled
            withContext(NonCancellable) {
                exchangeStatusFlow.emit(ExchangeStatus.Completed.Cancelled(method))

                throw e
            }
        } catch (e: Exception) {
            handleServerError(e, method)

            throw e
        }
    }

}
