/*
 * Serializable latitude and longitude point; altitude and radius default to null, so input may
 * omit them.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class GeoCoordinates(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null,
    val radius: Double? = null,
)
