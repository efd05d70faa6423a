/*
 * Serializable list of liked birth chart readings, each an id with its like date as text.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class LikeBirthChartReadings(val readingsLikeData: List<LikeBirthChartReadingId>)

@Serializable
data class LikeBirthChartReadingId(val likeDate: String, val id: Long)
