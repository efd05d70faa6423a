package com.bravovel.soltetra.activesubscriptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/** The customer's active subscriptions as the server last reported them (ActiveSubscriptionDao_Impl runs it). */
@Dao
abstract class ActiveSubscriptionDao {
    @Query("SELECT * FROM ActiveSubscriptionEntity")
    abstract suspend fun getAllActiveSubscriptions(): List<ActiveSubscriptionEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(subscription: List<ActiveSubscriptionEntity>)

    @Query("SELECT * FROM ActiveSubscriptionEntity")
    abstract fun observeActiveSubscriptions(): Flow<List<ActiveSubscriptionEntity>>

    @Query("DELETE FROM ActiveSubscriptionEntity WHERE id IN (:ids)")
    abstract suspend fun remove(ids: Set<String>)

    /** Replaces the stored subscriptions with the given ones: the others are removed, these written. */
    @Transaction
    open suspend fun saveActiveSubscription(newSubscriptions: ArrayList<ActiveSubscriptionEntity>) {
        val newIds = newSubscriptions.map { it.id }.toSet()
        remove(getAllActiveSubscriptions().map { it.id }.filterNot { it in newIds }.toSet())
        insert(newSubscriptions)
    }
}
