package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger

class SoltetraApiImpl(
    val getListeners: () -> Iterable<ChangesListener>,
    val transactionService: TransactionService,
    val retrofitApi: RetrofitSoltetraApi,
    val log: KLogger,
    val cTokenMutex: Mutex
) : SoltetraApi {

    // Sends a request with the current continuation token while holding the token mutex, hands the
    // returned changes to the listeners and stores the new token; if that fails the old token is kept.
    private suspend inline fun withContinuationToken(
        block: suspend (cToken: String) -> Changes,
    ): Changes =
        cTokenMutex.withLock {
            // Read inside the lock, so concurrent calls never send the same token and each request
            // uses the token stored by the previous one.
            val cToken = getCTokenStateFlow().value
            log.debug { "Request with cToken: $cToken" }
            // A failed request throws before the try, so the stored token stays untouched.
            val changes = block(cToken)
            try {
                val listeners = getListeners().groupBy { it.isTransactional() }
                transactionService.withinTransaction {
                    listeners[true]?.let {
                        for (consumer in it) {
                            consumer.consume(changes)
                        }
                    }
                }
                // These run only after the transaction block returns. If one throws, transactional
                // listeners have already consumed the changes, but the old token stays, so the
                // next request resends it.
                for (consumer in listeners[false] ?: emptyList()) {
                    consumer.consume(changes)
                }
                log.debug { "Changes consumed, new cToken: ${changes.continuationToken}" }
                getCTokenStateFlow().value = changes.continuationToken
            } catch (e: Exception) {
                log.warn(e) { "Failed to process changes, restoring cToken: $cToken" }
                // Overwrites anything the flow holds with the token sent here, then rethrows.
                getCTokenStateFlow().value = cToken
                throw e
            }
            changes
        }

    override suspend fun scoreMessage(
        messageRateEvent: MessageRateEvent,
    ) {
        publishExchangeStatus(SoltetraApi::scoreMessage) {
            withContinuationToken { currentToken ->
                retrofitApi.scoreMessage(
                    token = currentToken,
                    id = messageRateEvent.messageId.toLong(),
                    body = RateDataDto(
                        rate = messageRateEvent.rating,
                        rateDate = messageRateEvent.rateDate
                    ),
                )
            }
        }
    }

    override suspend fun shareBirthChartReading(
        readingId: String,
        sharingType: SharingTypeReadings,
    ) =
        publishExchangeStatus(SoltetraApi::shareBirthChartReading) {
            withContinuationToken { currentToken ->
                retrofitApi.shareBirthChartReading(
                    currentToken,
                    readingId,
                    sharingType,
                )
            }
        }
}
