package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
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
     * Serializes every exchange, so each request sends the token left by the previously completed
     * one and two calls never advance it from the same starting value.
     */
    private val cTokenMutex = Mutex()

    // region -- shareContent --
    override suspend fun shareContent(event: ShareContentEvent) {
        publishExchangeStatus(SoltetraApi::shareContent) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value
                log.debug { "Using continuation token $token" }
                val changes = retrofitApi.shareContent(
                    token,
                    event.contentId.id,
                    ShareContentDto(event.sharingType, event.contentId.contentType)
                )

                try {
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional() }

                    transactionService.withinTransaction {
                        listenersByTransactional[true]?.forEach { it.consume(changes) }
                    }
                    // Runs only after the transaction above commits; if one of these throws, the
                    // committed changes stay while the token is not advanced, so the next exchange
                    // resends the same token.
                    for (listener in listenersByTransactional[false] ?: emptyList()) listener.consume(changes)

                    log.debug { "Changes consumed: $changes" }

                    // Advanced only after every listener has consumed the changes; a failure in
                    // the request or in any listener leaves the token unchanged.
                    val newToken = changes.continuationToken
                    cTokenStateFlow.value = newToken

                    changes
                } catch (e: Exception) {
                    // Keep the token that was in use before the failed exchange
                    log.warn(e) { "Failed to consume changes for continuation token $token" }
                    cTokenStateFlow.value = token
                    throw e
                }
            }
        }
    }

    // region -- shareMessage --
    override suspend fun shareMessage(shareEvent: ShareEvent) {
        publishExchangeStatus(SoltetraApi::shareMessage) {
            // Same lock as shareContent, since both advance one shared token.
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value
                log.debug { "Using continuation token $token" }
                val changes = retrofitApi.shareMessage(
                    token,
                    shareEvent.messageId.toLong(),
                    ShareMessageDto(shareEvent.sharingType, shareEvent.shareDate)
                )

                try {
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional() }

                    transactionService.withinTransaction {
                        listenersByTransactional[true]?.forEach { it.consume(changes) }
                    }
                    for (listener in listenersByTransactional[false] ?: emptyList()) listener.consume(changes)

                    log.debug { "Changes consumed: $changes" }

                    val newToken = changes.continuationToken
                    cTokenStateFlow.value = newToken

                    changes
                } catch (e: Exception) {
                    // Keep the token that was in use before the failed exchange
                    log.warn(e) { "Failed to consume changes for continuation token $token" }
                    cTokenStateFlow.value = token
                    throw e
                }
            }
        }
    }
}
