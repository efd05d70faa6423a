/*
 * Describes a resolved place and mirrors the place columns the 18-to-19 migration adds, but here
 * the location ID, coordinates, viewed text and full address are non-null. It is Serializable so
 * it can go through Java serialization.
 */
package com.bravovel.soltetra.customer

import java.io.Serializable

data class CustomerPlaceDetails(
    val sourceService: String?,
    val sourceServiceLocationID: String,
    val latitude: Double,
    val longitude: Double,
    val userViewed: String,
    val fullNormalizedAddress: String,
    val engFullNormalizedAddress: String?,
    val parsedCountry: String?,
    val parsedRegion: String?,
    val parsedSubRegion: String?,
    val parsedCity: String?,
    val parsedSubCity: String?,
) : Serializable {
    /**
     * This empty companion lets other code declare extension functions on
     * CustomerPlaceDetails.Companion.
     */
    companion object
}
