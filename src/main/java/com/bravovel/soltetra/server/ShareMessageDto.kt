/*
 * Serializable sharing type with its date, where the @Contextual Instant needs a serializer
 * registered in the SerializersModule at runtime.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ShareMessageDto(
    val sharingType: String,
    @Contextual
    val shareDate: Instant,
)
