/*
 * Describes a chosen place by address text, parsed parts, coordinates and source; extending
 * java.io.Serializable lets it be passed as an extra.
 */
package app.soltetra.android.yodhaplacesuggester

import java.io.Serializable

interface PlaceDetails : Serializable {
    val fullNormalizedAddress: String
    /**
     * Only this and the parsed fields may be null.
     */
    val engFullNormalizedAddress: String?

    val parsedRegion: String?
    val parsedSubRegion: String?
    val parsedCity: String?
    val parsedSubCity: String?
    val parsedCountry: String?

    val longitude: Double
    val latitude: Double
    val sourceService: String
    val userViewed: String
    val sourceServiceLocationID: String
}
