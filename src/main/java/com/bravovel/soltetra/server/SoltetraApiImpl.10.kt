package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging

/**
 * Forwards calls to retrofitApi, each wrapped in publishExchangeStatus; calls returning changes
 * also advance the shared continuation token.
 */
class SoltetraApiImpl(
    val getListeners: () -> Iterable<ChangesListener>,
    val transactionService: TransactionService,
    val retrofitApi: RetrofitSoltetraApi,
) : SoltetraApi {

    val log: KLogger = KotlinLogging.logger { }
    /**
     * Held across reading the token, the server call and storing the new token, so concurrent
     * exchanges never send the same token or overwrite each other's result.
     */
    val cTokenMutex = Mutex()

    override suspend fun readPurchaseOffers(
        reads: ReadPurchaseOffer,
    ) {
        publishExchangeStatus(SoltetraApi::readPurchaseOffers) {
            cTokenMutex.withLock {
                //fixme? atomic read-write?
                val priorCToken = cTokenStateFlow.value
                log.debug { "Requesting changes with cToken $priorCToken" }
                // A failed request throws before the try and leaves the token untouched.
                val changes = retrofitApi.readPurchaseOffers(
                    priorCToken,
                    reads,
                )
                // The token advances only after every listener has consumed the changes. On
                // failure it stays at the prior value and the exception propagates, so the next
                // exchange requests the same changes again.
                try {
                    // Transactional listeners run together in one transaction first.
                    // Non-transactional ones run only after it completes and are skipped if it
                    // throws.
                    getListeners()
                        .groupBy(ChangesListener::isTransactional)
                        .let { grouped ->
                            //transaction changes wrapper
                            transactionService.withinTransaction {
                                grouped[true].orEmpty().forEach { it.consume(changes) }
                            }
                            //no-transaction changes consumer
                            grouped[false].orEmpty().forEach { it.consume(changes) }
                        }
                    log.debug { "Changes consumed, new cToken ${changes.continuationToken}" }
                    cTokenStateFlow.value =
                        changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes, restoring cToken $priorCToken" }
                    cTokenStateFlow.value =
                        priorCToken
                    throw e
                }
                changes
            }
        }
    }

    override suspend fun removeLikeBirthChartReading(
        ids: Set<RemoveBirthChartReadingId>,
    ): Changes {
        return publishExchangeStatus(SoltetraApi::removeLikeBirthChartReading) {
            cTokenMutex.withLock {
                //fixme? atomic read-write?
                val priorCToken = cTokenStateFlow.value
                log.debug { "Requesting changes with cToken $priorCToken" }
                val changes = retrofitApi.removeLikeBirthChartReading(
                    priorCToken,
                    RemoveLikeBirthChartReadings(
                        ids.toList()
                    ),
                )
                // Same token handling as readPurchaseOffers.
                try {
                    getListeners()
                        .groupBy(ChangesListener::isTransactional)
                        .let { grouped ->
                            //transaction changes wrapper
                            transactionService.withinTransaction {
                                grouped[true].orEmpty().forEach { it.consume(changes) }
                            }
                            //no-transaction changes consumer
                            grouped[false].orEmpty().forEach { it.consume(changes) }
                        }
                    log.debug { "Changes consumed, new cToken ${changes.continuationToken}" }
                    cTokenStateFlow.value =
                        changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes, restoring cToken $priorCToken" }
                    cTokenStateFlow.value =
                        priorCToken
                    throw e
                }
                changes
            }
        }
    }

    override suspend fun restoreAuthCodeByEmail(
        body: RestoreAuthCodeByEmailBody,
    ): RestoreAuthCodeByEmailResponse {
        return publishExchangeStatus(SoltetraApi::restoreAuthCodeByEmail) {
            retrofitApi.restoreAuthCodeByEmail(body)
        }
    }

    override suspend fun restoreProfileByAuthCode(
        body: RestoreProfileByAuthCodeBody,
    ): RestoreProfileByAuthCodeResponse {
        return publishExchangeStatus(SoltetraApi::restoreProfileByAuthCode) {
            retrofitApi.restoreProfileByAuthCode(body)
        }
    }

}
