package app.soltetra.android.yodhaplacesuggester

import java.util.Locale
import java.util.TimeZone

internal class PlaceSuggestApiImpl(
    private val placeSuggestionRetrofitApi: PlaceSuggestionRetrofitApi,
    private val appStateProvider: AppStateProvider
) : PlaceSuggestNetApi {

    override suspend fun suggestPlace(placeQuery: String): Response<SuggestListResponse> {
        return placeSuggestionRetrofitApi.suggestPlaces(
            deviceId = appStateProvider.deviceId(),
            client = appStateProvider.uiLocale().language.uppercase(Locale.ENGLISH),
            timezone = TimeZone.getDefault().id,
            application = appStateProvider.applicationId(),
            query = placeQuery
        )
    }

}
