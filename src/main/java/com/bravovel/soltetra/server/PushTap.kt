/*
 * Serializable record of a push notification tap; its Instant needs a contextual serializer in the
 * module.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "id" fills notificationId; notificationPayload must be present when decoding despite
 * its null default.
 */
@Serializable
data class PushTap(
    @SerialName("id") val notificationId: String?,
    @Contextual val tapTimestamp: Instant,
    val deeplink: String?,
    @Required val notificationPayload: PushDelivered? = null,
)
