/*
 * Declares a suspending Retrofit GET that puts the query in the URL path, sends device, language
 * and optional headers, and decodes an AddressSuggestions body.
 */
package app.soltetra.android.yodhaplacesuggester

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface PlaceSuggestionRetrofitApi {
    @Headers(
        "Content-Type: application/vnd.SelectionRelevantPlacesV2+json",
    )
    @GET("/places/{query}")
    suspend fun suggestPlaces(
        @Header("X-Soltetra-Device-ID") deviceID: String,
        @Header("X-Soltetra-Ui-Lang") uiLang: String,
        @Header("X-Soltetra-Timezone") tz: String? = null,
        @Header("X-Soltetra-Application-ID") applicationId: String? = null,
        @Path("query") query: String,
    ): AddressSuggestions
}
