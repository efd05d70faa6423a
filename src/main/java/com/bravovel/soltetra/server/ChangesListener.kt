package com.bravovel.soltetra.server

/**
 * Implementations override getPriority and isTransactional only to differ from priority 0 and
 * transactional handling.
 */
interface ChangesListener {
    fun getPriority(): Short = 0
    fun isTransactional(): Boolean = true
    suspend fun consume(changes: Changes)
}
