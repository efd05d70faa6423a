/*
 * Holds one place suggestion: id, a primary label, an optional secondary label, and
 * provider-specific data. Being a data class, two instances are equal only when every field,
 * extraInfo included, matches.
 */
package app.soltetra.android.yodhaplacesuggester

data class Suggestion(
    val id: String,
    val primaryPlaceText: String,
    val secondaryPlaceText: String?,
    val extraInfo: ExtraInfo
) {
    /**
     * Soltetra results carry coordinates and address parts, where region and subRegion may be
     * null; Google carries nothing.
     */
    sealed class ExtraInfo {
        data class Soltetra(
            val latitude: Double,
            val longitude: Double,
            val userViewed: String,
            val fullAddress: String,
            val engFullAddress: String,
            val country: String,
            val city: String,
            val region: String?,
            val subRegion: String?
        ) :
            ExtraInfo()

        /**
         * Carries no coordinates or address; only Soltetra results hold them.
         */
        object Google : ExtraInfo()
    }
}
