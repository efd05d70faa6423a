package com.bravovel.soltetra.server

/**
 * Implementations override priority and isTransactional only to differ from priority 0 and
 * transactional handling.
 */
interface ChangesListener {
    val priority: Short get() = 0
    val isTransactional: Boolean get() = true
    suspend fun consume(changes: Changes)
}
