package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger

// Each call runs its exchange under the continuation-token mutex, publishes the changes to
// the listeners, and stores the new token.
class SoltetraApiImpl(
    val getListeners: () -> Iterable<ChangesListener>,
    val transactionService: TransactionService,
    val retrofitApi: RetrofitSoltetraApi,
    val log: KLogger,
) : SoltetraApi {
    /**
     * Serializes exchanges so each request carries the token stored by the previous one; without
     * it, two concurrent calls could send the same token.
     */
    val cTokenMutex = Mutex()

    override suspend fun consumeBirthChartReading(ids: Set<BirthChartReadingId>) {
        publishExchangeStatus(SoltetraApi::consumeBirthChartReading) {
            cTokenMutex.withLock {
                val cTokenStamp = cTokenStateFlow.value
                log.debug { "Sending request with cToken: $cTokenStamp" }
                val consumeBirthChartReading = BirthChartReadings(
                    ids.map { it.id },
                )
                // If the request throws, the try below is never entered and the token stays as it
                // was.
                val response = retrofitApi.consumeBirthChartReading(
                    cToken = cTokenStamp,
                    request = consumeBirthChartReading,
                )
                try {
                    // Transactional listeners all consume inside one transaction, and the others
                    // run only after it returns, so they are skipped if it throws. A missing group
                    // yields no calls.
                    getListeners().groupBy { it.isTransactional }
                        .let { groupedListeners ->
                            transactionService.withinTransaction {
                                groupedListeners[true]?.asSequence().orEmpty()
                                    .forEach {
                                        it.consume(response = response)
                                    }
                            }
                            groupedListeners[false].orEmpty()
                                .forEach {
                                    it.consume(response = response)
                                }
                        }
                    log.debug { "Received changes with cToken: ${response.continuationToken}" }
                    // The token advances only after every listener has consumed the response, and
                    // it advances even when there are no listeners.
                    cTokenStateFlow.value = response.continuationToken
                } catch (exception: Exception) {
                    log.warn(exception) { "Failed to process changes, keeping cToken: $cTokenStamp" }
                    // Any listener failure puts the token back to the value sent, so the next call
                    // repeats from that token. The exception is then rethrown to the caller.
                    cTokenStateFlow.value = cTokenStamp
                    throw exception
                }
                return@withLock response
            }
        }
    }

    override suspend fun consumeContent(request: ConsumeContent) {
        publishExchangeStatus(SoltetraApi::consumeContent) {
            cTokenMutex.withLock {
                val cTokenStamp = cTokenStateFlow.value
                log.debug { "Sending request with cToken: $cTokenStamp" }
                val response = retrofitApi.consumeContent(
                    cToken = cTokenStamp,
                    request = request,
                )
                try {
                    // Same grouping and order as consumeBirthChartReading.
                    getListeners().groupBy { it.isTransactional }
                        .let { groupedListeners ->
                            transactionService.withinTransaction {
                                groupedListeners[true]?.asSequence().orEmpty()
                                    .forEach {
                                        it.consume(response = response)
                                    }
                            }
                            groupedListeners[false].orEmpty()
                                .forEach {
                                    it.consume(response = response)
                                }
                        }
                    log.debug { "Received changes with cToken: ${response.continuationToken}" }
                    cTokenStateFlow.value = response.continuationToken
                } catch (exception: Exception) {
                    log.warn(exception) { "Failed to process changes, keeping cToken: $cTokenStamp" }
                    cTokenStateFlow.value = cTokenStamp
                    throw exception
                }
                return@withLock response
            }
        }
    }
}
