package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class SoltetraApiImpl(
    val getListeners: () -> Iterable<ChangesListener>,
    val transactionService: TransactionService,
    val retrofitApi: RetrofitSoltetraApi,
) : SoltetraApi {
    val log: KLogger = KotlinLogging.logger {}

    // Serializes all exchanges that read and advance the continuation token
    val cTokenMutex = Mutex()

    override suspend fun uploadPhoto(photo: ByteArray, category: PhotoType) {
        publishExchangeStatus(SoltetraApi::uploadPhoto) {
            // The lock is held across the network call, so concurrent uploads run one at a time.
            cTokenMutex.withLock {
                val previousToken = cTokenStateFlow.value
                log.debug { "LOCKED cToken=${previousToken}" }
                val requestBody: RequestBody = photo.toRequestBody(MIME_TEXT_PLAIN)
                // The network call sits outside the try, so if it fails the token is left
                // untouched and the exception propagates.
                val changes = retrofitApi.uploadPhoto(
                    token = previousToken,
                    photo = requestBody,
                    category = category
                )
                try {
                    // Transactional listeners consume inside one transaction, the others afterwards
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional() }
                    transactionService.withinTransaction {
                        listenersByTransactional[true].orEmpty().forEach { it.consume(changes) }
                    }
                    // These run after the transaction commits. If one throws, transactional
                    // listeners have already committed, but the token still does not advance.
                    listenersByTransactional[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "UNLOCKED cToken=${changes.continuationToken}" }
                    // The token advances only after every listener has consumed the changes, so
                    // the next exchange never skips changes that were not applied.
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "GRANTING $previousToken because of $e" }
                    // On any listener failure, the previous token stays current and the error is
                    // rethrown, so a later exchange resends the same token.
                    cTokenStateFlow.value = previousToken
                    throw e
                }
                changes
            }
        }
    }

    override suspend fun uploadPurchase(receipt: Receipt, price: String?) {
        publishExchangeStatus(SoltetraApi::uploadPurchase) {
            cTokenMutex.withLock {
                val previousToken = cTokenStateFlow.value
                log.debug { "LOCKED cToken=${previousToken}" }
                // A null price is sent as an empty string.
                val newPurchase = NewPurchase(soltetraJson.encodeToString(Receipt.serializer(), receipt), price ?: "")
                val changes = retrofitApi.uploadPurchase(previousToken, newPurchase)
                try {
                    // Transactional listeners consume inside one transaction, the others afterwards
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional() }
                    transactionService.withinTransaction {
                        listenersByTransactional[true].orEmpty().forEach { it.consume(changes) }
                    }
                    listenersByTransactional[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "UNLOCKED cToken=${changes.continuationToken}" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "GRANTING $previousToken because of $e" }
                    cTokenStateFlow.value = previousToken
                    throw e
                }
                changes
            }
        }
    }
}
