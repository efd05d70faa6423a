package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger

class SoltetraApiImpl(
    private val getListeners: () -> Iterable<ChangesListener>,
    private val transactionService: TransactionService,
    private val retrofitApi: RetrofitSoltetraApi,
    private val log: KLogger,
) : SoltetraApi {

    /**
     * Serializes exchanges so that each request reads the token left by the previous one and two
     * calls never send the same token.
     */
    private val cTokenMutex = Mutex()

    override suspend fun updateCustomerPreferences(customerPreferences: CustomerPreferences) {
        publishExchangeStatus(
            method = SoltetraApiImpl::updateCustomerPreferences
        ) {
            cTokenMutex.withLock {
                val initialToken = cTokenStateFlow.value
                log.debug { "start exchange with $initialToken" }
                val changes = retrofitApi.updateCustomerPreferences(initialToken, customerPreferences)
                try {
                    // Transactional listeners consume the changes inside a transaction, the others after it.
                    val map = getListeners().groupBy { it.isTransactional }
                    // A group with no listeners is absent from the map, so orEmpty makes it a
                    // no-op.
                    transactionService.withinTransaction { map[true].orEmpty().forEach { it.consume(changes) } }
                    map[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "changes applied: $changes" }
                    // The token advances only after every listener has consumed the changes.
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "failed to apply changes received with $initialToken" }
                    // On any listener failure, the token is reset to the one this request sent, so
                    // the next exchange starts from it again.
                    cTokenStateFlow.value = initialToken
                    throw e
                }
                changes
            }
        }
    }

    override suspend fun updateCustomerProfile(updateProfileRequest: UpdateProfileRequest) {
        publishExchangeStatus(
            method = SoltetraApiImpl::updateCustomerProfile
        ) {
            // Serialized with updateCustomerPreferences by the same token lock.
            cTokenMutex.withLock {
                val initialToken = cTokenStateFlow.value
                log.debug { "start exchange with $initialToken" }
                val changes = retrofitApi.updateCustomerProfile(initialToken, updateProfileRequest)
                try {
                    val map = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction { map[true].orEmpty().forEach { it.consume(changes) } }
                    map[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "changes applied: $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "failed to apply changes received with $initialToken" }
                    cTokenStateFlow.value = initialToken
                    throw e
                }
                changes
            }
        }
    }
}
