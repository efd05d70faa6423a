/*
 * Serializable rating paired with an Instant, encoded by a runtime-registered contextual
 * serializer.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RateDataDto(
    val rating: Int,
    @Contextual val rateDate: Instant
)
