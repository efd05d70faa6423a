/*
 * Room row that stores a notification id and optional tag for dismissal on resume.
 */
package com.bravovel.soltetra.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DismissOnResumeNotification")
data class DismissOnResumeNotificationEntity(
    @PrimaryKey val id: Int,
    val tag: String?
)
