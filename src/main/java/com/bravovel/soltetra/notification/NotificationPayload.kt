package com.bravovel.soltetra.notification

import kotlinx.serialization.Serializable

/**
 * Values are nullable, so a key can be present without a value.
 */
@Serializable
data class NotificationPayload(val payload: Map<String, String?>)
