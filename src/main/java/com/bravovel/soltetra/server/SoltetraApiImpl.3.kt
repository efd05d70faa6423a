package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import okhttp3.Interceptor

internal class SoltetraApiImpl(
    internal val getListeners: () -> Iterable<ChangesListener>,
    private val transactionService: TransactionService,
    private val retrofitApi: RetrofitSoltetraApi,
    private val soltetraAuthenticator: Interceptor,
    private val log: KLogger,
    // Serializes requests that read and advance the continuation token
    private val cTokenMutex: Mutex
) : SoltetraApi {

    override fun clearInMemoryAuthToken() {
        (soltetraAuthenticator as SoltetraAuthenticator).currentToken = null
    }

    override fun clearInMemoryContinuationToken() {
        getCTokenStateFlow().value = null
    }

    override suspend fun askQuestion(question: Question): Changes = publishExchangeStatus(
        ::askQuestion
    ) {
        // The lock is held across the request and its consumption. Without it, two calls could
        // send the same token and the later write would overwrite the earlier one.
        cTokenMutex.withLock {
            val continuationToken = getCTokenStateFlow().value

            log.debug { "Sending request with continuation token $continuationToken" }
            // If the request fails, it throws before the try block and the token is left
            // unchanged.
            val changes = retrofitApi.askQuestion(
                continuationToken,
                question
            )
            try {
                val (isTransactionalListeners, isNotTransactionalListeners) = getListeners.invoke()
                    .partition { it.isTransactional }
                // Transactional listeners run together inside one transaction, before any
                // non-transactional listener sees the changes.
                transactionService.withinTransaction {
                    isTransactionalListeners.forEach {
                        it.consume(changes)
                    }
                }
                isNotTransactionalListeners.forEach {
                    it.consume(changes)
                }
                log.debug { "Changes consumed, new continuation token ${changes.continuationToken}" }
                // The token is advanced only after every listener has consumed the changes, so it
                // never moves past changes that were not stored.
                getCTokenStateFlow().value = changes.continuationToken
            } catch (e: Exception) {
                log.warn(e) { "Failed to consume changes, keeping continuation token $continuationToken" }
                // This writes back the token read before the request, so the next call resends it
                // and gets these changes again.
                getCTokenStateFlow().value = continuationToken
                throw e
            }
            changes
        }
    }

    override suspend fun completeQuestion(question: Question): Changes = publishExchangeStatus(
        ::completeQuestion
    ) {
        // Token handling here is the same as in askQuestion.
        cTokenMutex.withLock {
            val continuationToken = getCTokenStateFlow().value

            log.debug { "Sending request with continuation token $continuationToken" }
            val changes = retrofitApi.completeQuestion(continuationToken, question)
            try {
                val (isTransactionalListeners, isNotTransactionalListeners) = getListeners.invoke()
                    .partition { it.isTransactional }
                transactionService.withinTransaction {
                    isTransactionalListeners.forEach {
                        it.consume(changes)
                    }
                }
                isNotTransactionalListeners.forEach {
                    it.consume(changes)
                }
                log.debug { "Changes consumed, new continuation token ${changes.continuationToken}" }
                getCTokenStateFlow().value = changes.continuationToken
            } catch (e: Exception) {
                log.warn(e) { "Failed to consume changes, keeping continuation token $continuationToken" }
                getCTokenStateFlow().value = continuationToken
                throw e
            }
            changes
        }
    }
}
