package com.bravovel.soltetra.notification

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * id is the row key; notificationId is nullable and may repeat across rows.
 */
@Entity
data class NotificationTapFactEntity(
    @PrimaryKey
    override val id: String,
    val notificationId: String?,
    val tapTimestamp: Instant,
    val deepLink: String?,
) : NotificationTapFact
