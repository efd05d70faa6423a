package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging

class SoltetraApiImpl(
    val getListeners: () -> Iterable<ChangesListener>,
    val transactionService: TransactionService,
    val retrofitApi: RetrofitSoltetraApi
) : SoltetraApi {

    val log: KLogger = KotlinLogging.logger {}
    /**
     * Held around each request and its token update, so two calls never send the same continuation
     * token at once and each call sees the token left by the previous one.
     */
    val cTokenMutex = Mutex()

    override suspend fun rateApplication(rateEvent: AppRateEvent) {
        publishExchangeStatus(SoltetraApi::rateApplication) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }

                val requestData = AppRateDto(
                    rateDate = rateEvent.rateDate,
                    messageId = rateEvent.messageId?.toLong(),
                )
                // If the request itself throws, the try block is never reached and the token stays
                // unchanged.
                val changes = retrofitApi.rateApplication(cToken, requestData)
                try {
                    // Transactional listeners consume inside one transaction, the rest afterwards
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listenersByTransactional[true].orEmpty().forEach { it.consume(changes) }
                    }
                    (listenersByTransactional[false] ?: emptyList()).forEach { it.consume(changes) }
                    log.debug { "Changes consumed: $changes" }
                    // The token advances only after every listener has consumed the changes, so a
                    // failed consume makes the next call resend the old token.
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes, continuation token restored to $cToken" }
                    cTokenStateFlow.value = cToken
                    // Rethrown so publishExchangeStatus sees the failure; withLock releases the
                    // mutex on the way out.
                    throw e
                }
                // Becomes the result of the block given to publishExchangeStatus.
                changes
            }
        }
    }

    override suspend fun readMessages(event: ReadMessagesEvent) {
        publishExchangeStatus(SoltetraApi::readMessages) {
            // Same locking and token rules as rateApplication.
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }

                val readFacts = event.readMessages.map {
                    ReadMessageFacts.ReadFact(
                        messageId = it.first.toLong(),
                        readDate = it.second
                    )
                }

                val changes = retrofitApi.readMessages(cToken, ReadMessageFacts(readFacts))
                try {
                    // Transactional listeners consume inside one transaction, the rest afterwards
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listenersByTransactional[true].orEmpty().forEach { it.consume(changes) }
                    }
                    (listenersByTransactional[false] ?: emptyList()).forEach { it.consume(changes) }
                    log.debug { "Changes consumed: $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes, continuation token restored to $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
                changes
            }
        }
    }

}
