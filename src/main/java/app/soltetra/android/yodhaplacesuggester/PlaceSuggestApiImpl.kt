/*
 * Fetches address suggestions for a query through the Retrofit API, adding the device ID, the
 * application ID and the default time zone ID.
 */
package app.soltetra.android.yodhaplacesuggester

import java.util.Locale
import java.util.TimeZone

internal class PlaceSuggestApiImpl(
    private val placeSuggestionRetrofitApi: PlaceSuggestionRetrofitApi,
    private val appStateProvider: AppStateProvider
) : PlaceSuggestNetApi {

    override suspend fun suggestPlace(placeQuery: String): AddressSuggestions {
        // The UI language code is uppercased under the English locale, so "en" becomes "EN"
        // whatever the device locale's case rules are.
        return placeSuggestionRetrofitApi.suggestPlaces(
            deviceID = appStateProvider.deviceId(),
            uiLang = appStateProvider.uiLocale().language.uppercase(Locale.ENGLISH),
            tz = TimeZone.getDefault().id,
            applicationId = appStateProvider.applicationId(),
            query = placeQuery
        )
    }

}
