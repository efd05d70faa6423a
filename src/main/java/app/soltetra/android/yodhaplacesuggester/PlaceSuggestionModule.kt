/*
 * Hilt provides one PlaceSuggestNetApi for the app. It is a Retrofit service on the configured
 * base URL that decodes JSON with a converter that ignores unknown keys. The service runs over an
 * OkHttp client that has its auth interceptor before the injected modifier may change the builder.
 * The Retrofit interface is then wrapped in PlaceSuggestApiImpl together with the app state
 * provider.
 */
package app.soltetra.android.yodhaplacesuggester

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit

/**
 * Builds the place-suggest client on the place-search URL setting
 * ([AppStateProvider.getPlaceSuggestBaseUrl]), with the auth token header.
 */
@Module
@InstallIn(SingletonComponent::class)
class PlaceSuggestionModule {

    @Provides
    @Singleton
    internal fun placeSuggestNetApi(
        appStateProvider: AppStateProvider,
        httpClientModifier: PlaceSuggestOkHttpClientModifier
    ): PlaceSuggestNetApi {
        val contentType = "application/json; charset=utf-8".toMediaType()
        val converterFactory = Json(builderAction = `PlaceSuggestionModule$placeSuggestNetApi$converterFactory$1`.INSTANCE)
            .asConverterFactory(contentType)
        // toHttpUrl throws IllegalArgumentException for a malformed setting, so a bad URL fails
        // when this singleton is first created.
        val baseUrl = appStateProvider.getPlaceSuggestBaseUrl().toHttpUrl()
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(`PlaceSuggestionModule$placeSuggestNetApi$$inlined$_addInterceptor$1`(appStateProvider))
        // The modifier gets the builder with the auth interceptor already in place, so any
        // application interceptor it adds runs after the auth header is set.
        val client = httpClientModifier.modify(clientBuilder).build()
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
            .create(PlaceSuggestionRetrofitApi::class.java)
        return PlaceSuggestApiImpl(api, appStateProvider)
    }
}

/** The Json settings of the place-suggest converter: unknown keys are ignored. */
internal class `PlaceSuggestionModule$placeSuggestNetApi$converterFactory$1` : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    /**
     * One shared instance suffices because invoke keeps no state.
     */
    companion object {
        @JvmField
        val INSTANCE = `PlaceSuggestionModule$placeSuggestNetApi$converterFactory$1`()
    }
}

/** The interceptor the module adds first: the auth token header of [AuthTokenInterceptor]. */
internal class `PlaceSuggestionModule$placeSuggestNetApi$$inlined$_addInterceptor$1`(
    appStateProvider: AppStateProvider
) : Interceptor {
    private val authTokenInterceptor = AuthTokenInterceptor(appStateProvider)

    /**
     * Passes the chain on unchanged; the wrapped interceptor is made once for each instance of
     * this class.
     */
    override fun intercept(chain: Interceptor.Chain): Response = authTokenInterceptor.intercept(chain)
}
