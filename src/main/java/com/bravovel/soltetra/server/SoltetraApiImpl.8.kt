package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging

/**
 * Sends requests and feeds each returned change set to the listeners, advancing the continuation
 * token only after every listener succeeds.
 */
internal class SoltetraApiImpl(
    val retrofitApi: RetrofitSoltetraApi,
    val getListeners: () -> Iterable<ChangesListener>,
    val transactionService: TransactionService,
    private val idGenerator: IdGenerator,
) : SoltetraApi {

    val log: KLogger = KotlinLogging.logger {}

    // Guards reading and advancing the continuation token.
    val cTokenMutex = Mutex()

    override suspend fun pushDelivered(request: PushDelivered) {
        publishExchangeStatus(SoltetraApi::pushDelivered) {
            retrofitApi.pushDelivered(request).handleNoContentResponse()
        }
    }

    override suspend fun pullChanges() {
        publishExchangeStatus(SoltetraApi::pullChanges) {
            // Held across the network call so concurrent pulls and taps never send the same token
            // or overwrite a newer one.
            cTokenMutex.withLock {
                val old = cTokenStateFlow.value
                log.debug { "Using continuation token: $old" }
                // With no token yet, the change set is requested without one.
                val changeSet: Changes = if (old == null) retrofitApi.getChangeSet() else retrofitApi.getChangeSet(old)
                try {
                    // Transactional listeners run together in one transaction, then the rest run
                    // outside it; any failure skips the token update.
                    val listeners = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listeners[true]?.forEach { listener -> listener.consume(changeSet) }
                    }
                    listeners[false]?.forEach { listener -> listener.consume(changeSet) }

                    log.debug { "Udpated continuation token: ${changeSet.continuationToken}" }
                    cTokenStateFlow.value = changeSet.continuationToken
                } catch (e: Exception) {
                    // Processing failed: keep the previous continuation token
                    log.warn(e) { "Failed to apply changes, keeping continuation token: $old" }
                    cTokenStateFlow.value = old
                    // Rethrown so the failure still reaches the caller.
                    throw e
                }
                changeSet
            }
        }
    }

    override suspend fun pushTap(request: PushTap) {
        publishExchangeStatus(SoltetraApi::pushTap) {
            cTokenMutex.withLock {
                val old = cTokenStateFlow.value
                log.debug { "Using continuation token: $old" }
                // The tap response is a change set too, so it shares the lock and token handling
                // of pullChanges.
                val changeSet: Changes = retrofitApi.pushTap(continuationToken = old, body = request)
                try {
                    val listeners = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listeners[true]?.forEach { listener -> listener.consume(changeSet) }
                    }
                    listeners[false]?.forEach { listener -> listener.consume(changeSet) }

                    log.debug { "Udpated continuation token: ${changeSet.continuationToken}" }
                    cTokenStateFlow.value = changeSet.continuationToken
                } catch (e: Exception) {
                    // Processing failed: keep the previous continuation token
                    log.warn(e) { "Failed to apply changes, keeping continuation token: $old" }
                    cTokenStateFlow.value = old
                    throw e
                }
                changeSet
            }
        }
    }
}
