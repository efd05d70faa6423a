/*
 * Holds the details of a place that the suggest dialog builds directly from a suggestion that
 * already carries coordinates and address parts.
 */
package app.soltetra.android.yodhaplacesuggester

import java.io.Serializable

/**
 * Unlike the Google variant, userViewed is a stored value supplied by the caller, not built from
 * the parsed parts.
 */
data class PlaceDetailsCommon(
    override val sourceService: String = "Search city",
    override val sourceServiceLocationID: String,
    override val latitude: Double,
    override val longitude: Double,
    override val userViewed: String,
    override val fullNormalizedAddress: String,
    override val engFullNormalizedAddress: String? = null,
    override val parsedCountry: String? = null,
    override val parsedRegion: String? = null,
    override val parsedSubRegion: String? = null,
    override val parsedCity: String? = null,
    override val parsedSubCity: String? = null

) : Serializable, PlaceDetails {
    companion object
}
