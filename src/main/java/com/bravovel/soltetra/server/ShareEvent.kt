/*
 * Record tying a MessageId to a sharing type and its Instant, with no serialization annotation.
 */
package com.bravovel.soltetra.server

import java.time.Instant

data class ShareEvent(
    val messageId: MessageId,
    val sharingType: String,
    val shareDate: Instant,
)
