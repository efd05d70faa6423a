/*
 * Keeps each NotificationDao table as a MutableStateFlow list that tests read directly. Every save
 * first drops any row with the same id and then appends the new one, so saving again moves that
 * row to the end. Every remove filters by id and does nothing when the id is absent. The observe
 * methods emit the first row, or null for an empty list, whenever the list changes.
 */
package com.bravovel.soltetra.notification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** Test double of the notification tables: NotificationDao's rows kept in memory, in insertion order. */
class InMemoryNotificationDao : NotificationDao() {
    /**
     * Public so that tests can read delivered.value after a worker run.
     */
    val delivered = MutableStateFlow<List<NotificationDeliveredFactEntity>>(emptyList())
    val taps = MutableStateFlow<List<NotificationTapFactEntity>>(emptyList())
    val dismissOnResume = MutableStateFlow<List<DismissOnResumeNotificationEntity>>(emptyList())

    override suspend fun saveNotificationDelivered(notificationDelivered: NotificationDeliveredFactEntity) =
        delivered.update { rows -> rows.filter { it.id != notificationDelivered.id } + notificationDelivered }

    override suspend fun removeNotificationDelivered(id: String) = delivered.update { rows -> rows.filter { it.id != id } }

    /**
     * Returns the whole list: nothing here marks a row synced, so a row counts as unsynced until
     * it is removed.
     */
    override suspend fun getAllUnSyncedNotificationDeliveredFacts() = delivered.value

    override fun observeUnSyncedNotificationDelivered(): Flow<NotificationDeliveredFactEntity?> =
        delivered.map { it.firstOrNull() }

    override suspend fun saveNotificationTap(notification: NotificationTapFactEntity) =
        taps.update { rows -> rows.filter { it.id != notification.id } + notification }

    override suspend fun removeNotificationTap(id: String) = taps.update { rows -> rows.filter { it.id != id } }

    override fun observeUnSyncedNotificationTap(): Flow<NotificationTapFactEntity?> = taps.map { it.firstOrNull() }

    override suspend fun saveDismissOnResumeNotification(notification: DismissOnResumeNotificationEntity) =
        dismissOnResume.update { rows -> rows.filter { it.id != notification.id } + notification }

    override suspend fun removeDismissedOnResumeNotification(id: Int) =
        dismissOnResume.update { rows -> rows.filter { it.id != id } }

    override suspend fun getAllNotificationForDismissOnResume() = dismissOnResume.value
}
