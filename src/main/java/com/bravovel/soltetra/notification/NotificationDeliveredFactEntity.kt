/*
 * Room row for a notification delivery fact; the embedded payload's fields become columns of the
 * same row.
 */
package com.bravovel.soltetra.notification

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(tableName = "NotificationDelivered")
data class NotificationDeliveredFactEntity(
    @PrimaryKey
    override val id: String,
    val notificationId: String?,
    val deliveredTimestamp: Instant,
    @Embedded
    override val payload: NotificationPayload
) : NotificationDeliveredFact
