package app.soltetra.android.yodhaplacesuggester

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import javax.inject.Provider

import kotlinx.serialization.json.Json

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit

internal class PlaceSuggestionModule_PlaceSuggestNetApiFactory(
    private val module: PlaceSuggestionModule,
    private val provider: Provider<AppStateProvider>,
    private val modifier: Provider<PlaceSuggestOkHttpClientModifier>
) : Provider<PlaceSuggestApiImpl> {
  /**
   * Each call builds a new OkHttpClient and Retrofit instance; nothing is cached here.
   */
  override fun get(): PlaceSuggestApiImpl = placeSuggestNetApi(module, provider.get(), modifier.get())

  companion object {
    @JvmStatic
    fun placeSuggestNetApi(
      module: PlaceSuggestionModule,
      provider: AppStateProvider,
      modifier: PlaceSuggestOkHttpClientModifier
    ): PlaceSuggestApiImpl {
      val contentType = "application/json; charset=utf-8".toMediaType()
      // ignoreUnknownKeys lets responses carry fields the models lack without failing
      // deserialization.
      val converterFactory = Json { ignoreUnknownKeys = true }.asConverterFactory(contentType)
      // toHttpUrl throws IllegalArgumentException on a malformed URL. Retrofit also rejects a base
      // URL whose path lacks a trailing slash, so a bad configured value fails here.
      val baseUrl = provider.placeSuggestBaseUrl.toHttpUrl()
      val clientBuilder = OkHttpClient.Builder()
      clientBuilder.addInterceptor { chain -> chain.proceed(chain.request()) }
      // The caller may adjust the client (e.g. extra interceptors) before it is built.
      val client = modifier.modify(clientBuilder).build()
      val retrofit = Retrofit.Builder()
          .baseUrl(baseUrl)
          .client(client)
          .addConverterFactory(converterFactory)
          .build()
      val api = retrofit.create(PlaceSuggestionRetrofitApi::class.java)
      return PlaceSuggestApiImpl(api, provider)
    }
  }
}
