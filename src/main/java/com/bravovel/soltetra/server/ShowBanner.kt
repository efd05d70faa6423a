/*
 * Serializable record pairing a banner id with its show instant; @Contextual means the Instant
 * serializer comes from the serializers module at runtime.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ShowBanner(
    val id: Long,
    @Contextual val showDate: Instant
)
