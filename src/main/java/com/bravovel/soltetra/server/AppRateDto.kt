/*
 * A serializable rate record with a contextually serialized Instant and a nullable numeric message
 * id.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AppRateDto(
    @Contextual
    val rateDate: Instant,
    val messageId: Long?
)
