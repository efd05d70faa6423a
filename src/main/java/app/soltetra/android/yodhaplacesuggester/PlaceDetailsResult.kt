/*
 * Carries the outcome of a place details request: details found, failure, or cancellation.
 */
package app.soltetra.android.yodhaplacesuggester

sealed class PlaceDetailsResult {
    data class Success(val details: PlaceDetails) : PlaceDetailsResult()
    object Fail : PlaceDetailsResult()
    object Cancel : PlaceDetailsResult()
}
