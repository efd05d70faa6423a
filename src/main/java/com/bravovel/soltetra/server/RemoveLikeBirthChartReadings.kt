/*
 * Serializable wrapper carrying a list of reading ids with their removal dates.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RemoveLikeBirthChartReadings(
    val readingsLikeRemoveData: List<RemoveBirthChartReadingId>,
)
