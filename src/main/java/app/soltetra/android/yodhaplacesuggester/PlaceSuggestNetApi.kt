/*
 * Network-level contract that returns address suggestions for a free-text place query.
 */
package app.soltetra.android.yodhaplacesuggester

internal interface PlaceSuggestNetApi {
    suspend fun suggestPlace(placeQuery: String): AddressSuggestions

}
