/*
 * Implements TransactionService with Room's withTransaction, so the action commits when it returns
 * normally and rolls back if it throws.
 */
package com.bravovel.soltetra.room

import androidx.room.withTransaction

import com.bravovel.soltetra.core.TransactionService

class RoomTransactionService(val database: SoltetraDatabase) : TransactionService {

    override suspend fun <R> withinTransaction(action: suspend () -> R): R {
        return database.withTransaction(action)
    }
}
