/*
 * Holds one place suggestion as a kotlinx-serializable record of display text, coordinates,
 * normalized addresses and locality parts; secondary, region and subRegion may be null.
 */
package app.soltetra.android.yodhaplacesuggester

import kotlinx.serialization.Serializable

@Serializable
data class AddressSuggestion (

    val id: String,
    val primary: String,
    val secondary: String?,
    val latitude: Double,
    val longitude: Double,
    val fullNormalizedAddress: String,
    val engFullNormalizedAddress: String,
    val country: String,
    val cityState: String,
    val city: String,
    val region: String?,
    val subRegion: String?
)
