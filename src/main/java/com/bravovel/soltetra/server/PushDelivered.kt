/*
 * Serializable record of a delivered push: notification id, delivery time and a string map payload
 * whose values may be null.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushDelivered(
    @SerialName("id")
    val notificationId: String?,
    /**
     * Время получения пуша.
     */
    @Contextual
    val deliveredTimestamp: Instant,
    val payload: Map<String, String?>,
)
