/*
 * Deletes a message on the server while holding the token mutex, passes the returned changes to
 * the listeners, and advances the continuation token only after they consume them.
 */
package com.bravovel.soltetra.server

import kotlinx.coroutines.sync.withLock

internal suspend fun SoltetraApiImpl.deleteMessageById(messageId: String) {
    val mId = messageId.toLongOrNull()
    // Non-numeric ids return silently, with no request sent.
    if (mId == null) return
    cTokenMutex.withLock {
        val ct = cTokenStateFlow.value
        log.debug { "Using continuation token $ct" }
        val changes = retrofitApi.deleteMessage(ct, mId)
        try {
            // Transactional listeners run together inside one transaction; the rest run after it
            // returns, outside it.
            val bySync = getListeners().groupBy { it.isTransactional }
            transactionService.withinTransaction {
                bySync[true]?.forEach { l -> l.consume(changes) }
            }
            bySync[false]?.forEach { l -> l.consume(changes) }
            log.debug { "Changes consumed, new continuation token ${changes.continuationToken}" }
            cTokenStateFlow.value = changes.continuationToken
        } catch (ex: Exception) {
            log.warn(ex) { "Failed to consume changes for continuation token $ct" }
            // Puts back the token read before the call, so the next request reuses it.
            cTokenStateFlow.value = ct
            throw ex
        }
    }
}
