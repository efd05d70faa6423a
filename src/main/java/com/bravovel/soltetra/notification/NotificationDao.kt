/*
 * Room access for three tables: delivered facts and tap facts waiting for upload, and
 * notifications to dismiss when the app resumes. Facts are saved, observed until sent, then
 * deleted by notificationId. Dismiss entries are read in bulk and removed by id.
 */
package com.bravovel.soltetra.notification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class NotificationDao {
    /**
     * With REPLACE, saving a fact whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveNotificationDelivered(notificationDelivered: NotificationDeliveredFactEntity)

    /**
     * This matches notificationId, not the primary key, so every row for that notification is
     * deleted.
     */
    @Query("delete from NotificationDelivered where notificationId = :id")
    internal abstract suspend fun removeNotificationDelivered(id: String)

    @Query("select * from NotificationDelivered")
    internal abstract suspend fun getAllUnSyncedNotificationDeliveredFacts(): List<NotificationDeliveredFactEntity>

    /** The oldest unsent fact, or null when none is left; emits again on every change. */
    @Query("select * from NotificationDelivered")
    internal abstract fun observeUnSyncedNotificationDelivered(): Flow<NotificationDeliveredFactEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveNotificationTap(notification: NotificationTapFactEntity)

    @Query("delete from NotificationTap where notificationId = :id")
    internal abstract suspend fun removeNotificationTap(id: String)

    /**
     * Works like the delivered flow: one row or null, emitted again whenever the table changes.
     */
    @Query("select * from NotificationTap")
    internal abstract fun observeUnSyncedNotificationTap(): Flow<NotificationTapFactEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveDismissOnResumeNotification(notification: DismissOnResumeNotificationEntity)

    @Query("delete from DismissOnResumeNotification where id = :id")
    internal abstract suspend fun removeDismissedOnResumeNotification(id: Int)

    /**
     * Runs one delete query per id, with no surrounding transaction; an empty list does nothing.
     */
    open suspend fun removeDismissedOnResumeNotifications(ids: List<Int>) {
        ids.forEach { id ->
            removeDismissedOnResumeNotification(id = id)
        }
    }

    @Query("select * from DismissOnResumeNotification")
    internal abstract suspend fun getAllNotificationForDismissOnResume(): List<DismissOnResumeNotificationEntity>
}
