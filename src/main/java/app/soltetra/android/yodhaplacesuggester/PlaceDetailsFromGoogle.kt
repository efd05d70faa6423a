package app.soltetra.android.yodhaplacesuggester

import java.io.Serializable

data class PlaceDetailsFromGoogle(
         override val sourceService: String = "Google",
         override val sourceServiceLocationID: String,
         override val latitude: Double,
         override val longitude: Double,
         override val fullNormalizedAddress: String,
         override val engFullNormalizedAddress: String?=null,
         override val parsedCountry: String?=null,
         override val parsedRegion: String?=null,
         override val parsedSubRegion: String?=null,
         override val parsedCity: String?=null,
         override val parsedSubCity: String?=null

) : Serializable, PlaceDetails {

    // Short display name: city (or sub-city / sub-region) plus region, falling back to the full address
    override val userViewed: String
        get() = buildString {
            val city = parsedCity
            val municipality = parsedSubRegion

            // City wins over sub-city, which wins over sub-region; e.g. city "Lyon" with region
            // "Rhone" gives "Lyon, Rhone".
            if (!city.isNullOrBlank()) {
                appendWithDivider(city)
            } else if (!parsedSubCity.isNullOrBlank()) {
                appendWithDivider(parsedSubCity!!)
            } else if (!municipality.isNullOrBlank()) {
                appendWithDivider(municipality)
            }

            // The region is appended after the place name, with the sub-region used when no region
            // is set and the sub-region is not already the place name.
            if (!parsedRegion.isNullOrBlank()) {
                appendWithDivider(parsedRegion!!)
            } else if (!municipality.isNullOrBlank() && (!city.isNullOrBlank() || !parsedSubCity.isNullOrBlank())) {
                appendWithDivider(municipality)
            }
        }.ifBlank {
            // If every part is null or blank, the full address is shown instead.
            fullNormalizedAddress
        }

    private fun StringBuilder.appendWithDivider(text: String) {
        // The divider goes only between parts, so a single part never starts with a comma.
        if (isNotEmpty()) append(", ")
        append(text)
    }

    companion object
}
