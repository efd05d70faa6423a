/*
 * Contract the dialog uses to fetch suggestions for a query and details for a chosen place.
 */
package app.soltetra.android.yodhaplacesuggester

interface PlaceSuggester {
    suspend fun suggestPlace(query: String, language: String?): SuggestResult
    suspend fun requestPlaceDetails(placeId: String, language: String): PlaceDetailsResult
}
