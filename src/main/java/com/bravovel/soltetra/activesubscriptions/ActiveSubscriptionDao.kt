/*
 * Room access to the stored active subscriptions: full reads, an observed list, upserts and
 * deletes by id. saveActiveSubscription combines these into one transaction that makes the table
 * match the server's list.
 */
package com.bravovel.soltetra.activesubscriptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ActiveSubscriptionDao {

    @Query("SELECT * FROM ActiveSubscriptionEntity")
    abstract suspend fun getAllActiveSubscriptions(): List<ActiveSubscriptionEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(subscription: List<ActiveSubscriptionEntity>)

    /**
     * Room re-emits the list whenever the table changes, including after each save.
     */
    @Query("SELECT * FROM ActiveSubscriptionEntity")
    abstract fun observeActiveSubscriptions(): Flow<List<ActiveSubscriptionEntity>>

    @Query("DELETE FROM ActiveSubscriptionEntity WHERE id IN (:ids)")
    abstract suspend fun remove(ids: Set<String>)

    /**
     * Replaces the stored set with the server's: rows the server no longer lists are removed, the
     * others are written over.
     */
    @Transaction
    open suspend fun saveActiveSubscription(newSubscriptions: ArrayList<ActiveSubscriptionEntity>) {
        // Example: stored {a, b, c} and new {b, d} give gone {a, c}. Those two are deleted, then b
        // replaces its row and d is added.
        val newIds = newSubscriptions.map { it.id }.toSet()
        val gone = getAllActiveSubscriptions().map { it.id }.filter { it !in newIds }.toSet()
        // The DELETE is skipped when nothing is gone. An empty new list removes every stored row.
        if (gone.isNotEmpty()) remove(gone)
        insert(newSubscriptions)
    }
}
