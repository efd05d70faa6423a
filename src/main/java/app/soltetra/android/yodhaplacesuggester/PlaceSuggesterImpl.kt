/*
 * Suggests places for a text query and fetches details for a chosen place, returning Success, Fail
 * or Cancel results rather than throwing. A query goes first to the server through
 * PlaceSuggestNetApi. It falls back to Google Places autocomplete only when the server fails or
 * returns nothing and the birth-place search mode equals 2. Autocomplete and detail requests share
 * one session token, which is replaced only after a details fetch yields a location, English
 * address and address components. Both Google calls go through a cached PlacesClient and poll
 * their Task every 100 ms until it completes.
 */
package app.soltetra.android.yodhaplacesuggester

import android.app.Application
import com.bravovel.soltetra.BuildConfig
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.delay
import mu.KLogger
import mu.KotlinLogging
import java.util.Locale
import java.util.concurrent.CancellationException

internal class PlaceSuggesterImpl(
    private val application: Application,
    private val appStateProvider: AppStateProvider,
    private val placeSuggestNetApi: PlaceSuggestNetApi,
) : PlaceSuggester {
    private val log: KLogger = KotlinLogging.logger {}

    /**
     * Fields requested for a details fetch; requestPlaceDetails needs LOCATION, FORMATTED_ADDRESS
     * and ADDRESS_COMPONENTS to be non-null, otherwise it returns Fail.
     */
    private val placeFields = listOf(
        Place.Field.ID,
        Place.Field.DISPLAY_NAME,
        Place.Field.FORMATTED_ADDRESS,
        Place.Field.LOCATION,
        Place.Field.TYPES,
        Place.Field.ADDRESS_COMPONENTS,
    )

    /**
     * Reused across calls; providePlacesClient replaces it whenever the requested language differs
     * from prevPlacesLocale.
     */
    private var cachedPlacesClient: PlacesClient? = null
    /**
     * Starts as the UI locale at construction, so the first call is compared against it, but a
     * client is still created then because cachedPlacesClient is null.
     */
    private var prevPlacesLocale: Locale = appStateProvider.uiLocale()
    private fun providePlacesClient(targetLocale: Locale): PlacesClient {
        val curClient: PlacesClient? = cachedPlacesClient
        // Only the language is compared, so en-US and en-GB share a client. Details use Locale.US
        // and suggestions use the UI locale, so with a non-English UI, alternating between the two
        // re-initializes Places on each switch.
        if (null != curClient && prevPlacesLocale.language == targetLocale.language) {
            return curClient
        }

        prevPlacesLocale = targetLocale
        // Re-initializes the global Places state with the new locale before creating a client, so
        // the client returns text in that language.
        Places.initializeWithNewPlacesApiEnabled(
            application,
            BuildConfig.PLACES_API_KEY,
            prevPlacesLocale
        )
        return Places.createClient(application).also { cachedPlacesClient = it }
    }

    /**
     * One token spans a run of autocomplete requests and the following details fetch; it is
     * renewed only in requestPlaceDetails.
     */
    private var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    override suspend fun requestPlaceDetails(
        placeId: String,
        localizedLocation: String,
    ): PlaceDetailsResult {
        return try {
            // Uses the same token as the preceding autocomplete requests, tying this fetch to that
            // session.
            val placeRequest = FetchPlaceRequest.builder(placeId, placeFields)
                .setSessionToken(sessionToken)
                .build()

            // Fetched with Locale.US, so formattedAddress is the English address; the localized
            // address comes from the caller as localizedLocation.
            val fetchPlaceTask: Task<FetchPlaceResponse> =
                providePlacesClient(Locale.US).fetchPlace(placeRequest)

            // delay is the suspension point where coroutine cancellation is observed; it then
            // surfaces as CancellationException and is mapped to Cancel.
            while (true) {
                // Poll until the Places task completes
                delay(100)
                if (fetchPlaceTask.isComplete) {
                    break
                }
            }

            // Task.getResult throws if the task failed, which lands in the Throwable branch and
            // yields Fail.
            val place: Place? = fetchPlaceTask.result?.place
            val latLng: LatLng? = place?.location
            val engAddress: String? = place?.formattedAddress
            val addressComponents: AddressComponents? = place?.addressComponents
            if (null != latLng && null != engAddress && null != addressComponents) {
                // A new session starts only after a usable result, so a failed fetch keeps the old
                // token for a retry.
                sessionToken = AutocompleteSessionToken.newInstance()
                val parsedPlace = parseAddressData(
                    locationId = placeId,
                    latLon = latLng,
                    fullAddress = localizedLocation,
                    engFullAddress = engAddress,
                    addressComponents = addressComponents
                )
                PlaceDetailsResult.Success(details = parsedPlace)
            } else {
                log.debug { "Incomplete place details for \"$placeId\"" }
                PlaceDetailsResult.Fail
            }
        } catch (e: CancellationException) {
            PlaceDetailsResult.Cancel
        } catch (t: Throwable) {
            log.warn(t) {
                "Fail to get place details for \"$placeId\""
            }
            PlaceDetailsResult.Fail
        }
    }

    override suspend fun suggestPlace(
        placeQuery: String,
        countryCode: String?,
    ): SuggestResult {
        // The server is always asked first; Google is consulted only from its result below.
        val serverSuggestionsResult: SuggestResult = suggestionsFromSoltetraServer(placeQuery)

        val suggestResult: SuggestResult = when (serverSuggestionsResult) {
            is SuggestResult.Success -> {
                val suggestions: List<Suggestion> = serverSuggestionsResult.suggestions

                // Example: the server returns an empty list. With mode 2 the query goes to Google;
                // with any other mode the empty Success is returned as is.
                if (suggestions.isEmpty() && appStateProvider.birthPlaceSearchMode() == 2) {
                    suggestionsFromGoogle(placeQuery, countryCode)
                } else {
                    serverSuggestionsResult
                }
            }

            is SuggestResult.Fail -> {
                // A server failure falls back to Google under the same mode-2 rule; otherwise Fail
                // is passed through.
                val isGoogleEnable: Boolean =
                    appStateProvider.birthPlaceSearchMode() == 2
                if (isGoogleEnable) {
                    suggestionsFromGoogle(placeQuery, countryCode)
                } else {
                    serverSuggestionsResult
                }
            }

            is SuggestResult.Cancel -> serverSuggestionsResult
        }

        if (suggestResult is SuggestResult.Success) {
            log.debug { "Success receive suggestions for \"$placeQuery\" is $suggestResult" }
        }

        return suggestResult
    }

    private suspend fun suggestionsFromSoltetraServer(
        placeQuery: String,
    ): SuggestResult {
        return try {
            log.debug { "Request \"$placeQuery\" from Soltetra server" }

            val serverSuggestions: AddressSuggestions = placeSuggestNetApi.suggestPlace(placeQuery)

            // Each server entry becomes one Suggestion, in the same order, carrying coordinates
            // and parsed address parts in the Soltetra extra info; cityState is what the user
            // sees.
            val suggestions: List<Suggestion> = buildList {
                serverSuggestions.places.forEach { placeSuggest: AddressSuggestion ->
                    val extraInfo = Suggestion.ExtraInfo.Soltetra(
                        latitude = placeSuggest.latitude,
                        longitude = placeSuggest.longitude,
                        userViewed = placeSuggest.cityState,
                        fullAddress = placeSuggest.fullNormalizedAddress,
                        engFullAddress = placeSuggest.engFullNormalizedAddress,
                        country = placeSuggest.country,
                        city = placeSuggest.city,
                        region = placeSuggest.region,
                        subRegion = placeSuggest.subRegion,
                    )

                    val suggest = Suggestion(
                        id = placeSuggest.id,
                        primaryPlaceText = placeSuggest.primary,
                        secondaryPlaceText = placeSuggest.secondary,
                        extraInfo = extraInfo
                    )

                    add(suggest)
                }
            }
            SuggestResult.Success(suggestions)
        } catch (e: CancellationException) {
            SuggestResult.Cancel
        } catch (t: Throwable) {
            log.warn(t) {
                "Fail to get Soltetra suggestions for \"$placeQuery\""
            }
            SuggestResult.Fail
        }
    }

    private suspend fun suggestionsFromGoogle(
        placeQuery: String,
        countryCode: String?,
    ): SuggestResult {
        return try {
            log.debug { "Request \"$placeQuery\" from Google server" }

            // Reads the shared token so a later requestPlaceDetails call can continue this
            // session.
            val token: AutocompleteSessionToken = sessionToken

            val baseFindPredictionsReq: FindAutocompletePredictionsRequest.Builder =
                FindAutocompletePredictionsRequest.builder()
                    .setQuery(placeQuery)
                    .setTypesFilter(listOf("address"))
                    .setSessionToken(token)

            // The country restriction is applied only when countryCode is non-null; otherwise
            // predictions are worldwide.
            val predictionsReq: FindAutocompletePredictionsRequest =
                if (null != countryCode) {
                    baseFindPredictionsReq.setCountries(countryCode)
                } else {
                    baseFindPredictionsReq
                }.build()

            // Suggestions follow the UI language, unlike details, which are always fetched in US
            // English.
            val currentLocale: Locale = appStateProvider.uiLocale()

            val taskResult: Task<FindAutocompletePredictionsResponse> =
                providePlacesClient(currentLocale).findAutocompletePredictions(predictionsReq)

            while (true) {
                // Poll until the Places task completes
                delay(100)
                if (taskResult.isComplete) {
                    break
                }
            }

            // A null response or prediction list becomes an empty Success rather than Fail.
            val googlePredictions: List<AutocompletePrediction>? =
                taskResult.result?.autocompletePredictions

            val suggestions = googlePredictions?.map { prediction: AutocompletePrediction ->
                val extraInfo =
                    Suggestion.ExtraInfo.Google

                Suggestion(
                    id = prediction.placeId,
                    primaryPlaceText = prediction.getPrimaryText(null).toString(),
                    secondaryPlaceText = prediction.getSecondaryText(null).toString(),
                    extraInfo = extraInfo
                )
            } ?: emptyList<Suggestion>()

            SuggestResult.Success(suggestions)
        } catch (e: CancellationException) {
            SuggestResult.Cancel
        } catch (t: Throwable) {
            log.warn(t) {
                "Fail to get Google suggestions for \"$placeQuery\""
            }
            SuggestResult.Fail
        }
    }

    private companion object {
        /**
         * Each component is checked against every type independently, so one component can set
         * several fields. For country, state, county and city, a later match overwrites an earlier
         * one; any of these left unmatched stays null.
         */
        fun parseAddressData(
            locationId: String,
            latLon: LatLng,
            fullAddress: String,
            engFullAddress: String,
            addressComponents: AddressComponents,
        ): PlaceDetailsFromGoogle {
            var country: String? = null
            var regionState: String? = null
            var regionCounty: String? = null
            var regionCity: String? = null
            var regionZone: String? = null

            var hasZone = false

            for (addressElement: AddressComponent in addressComponents.asList()) {
                val elementName = addressElement.name
                val addressTypes: List<String> = addressElement.types
                if (addressTypes.contains("country")) {
                    country = elementName
                }

                if (addressTypes.contains("administrative_area_level_1")) {
                    regionState = elementName
                }

                if (addressTypes.contains("administrative_area_level_2")) {
                    regionCounty = elementName
                }

                if (addressTypes.contains("locality")) {
                    regionCity = elementName
                }

                // Only the first sublocality is kept
                if ((addressTypes.contains("sublocality") ||
                            addressTypes.contains("sublocality_level_1")) && !hasZone
                ) {
                    hasZone = true
                    regionZone = elementName
                }
            }

            return PlaceDetailsFromGoogle(
                sourceServiceLocationID = locationId,
                latitude = latLon.latitude,
                longitude = latLon.longitude,
                fullNormalizedAddress = fullAddress,
                engFullNormalizedAddress = engFullAddress,
                parsedCountry = country,
                parsedRegion = regionState,
                parsedSubRegion = regionCounty,
                parsedCity = regionCity,
                parsedSubCity = regionZone,
            )
        }
    }
}
