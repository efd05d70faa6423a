/*
 * Carries a list of numeric reading ids as one serializable payload.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class BirthChartReadings(
    val ids: List<Long>,
)
