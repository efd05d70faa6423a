/*
 * get always returns null, so the companion does the work. It builds the place-suggest network
 * client in a fixed order. First comes a JSON converter. Next an OkHttp builder gets an
 * interceptor that holds the app state provider, and the modifier then adapts that builder.
 * Retrofit is then set up on the base URL, the client and the converter. The interface Retrofit
 * generates is wrapped, together with the app state provider, in PlaceSuggestApiImpl.
 */
package com.bravovel.soltetra

import app.soltetra.android.yodhaplacesuggester.AppStateProvider
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestApiImpl
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestNetApi
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestOkHttpClientModifier
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionModule
import app.soltetra.android.yodhaplacesuggester.`PlaceSuggestionModule$placeSuggestNetApi$$inlined$_addInterceptor$1`
import app.soltetra.android.yodhaplacesuggester.`PlaceSuggestionModule$placeSuggestNetApi$converterFactory$1`
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionRetrofitApi

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import java.util.Objects

import javax.inject.Provider

import kotlinx.serialization.json.Json

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit

class VisualStatusModule_ApiStatusPublisherFactory : Provider<Any?> {
    override fun get(): Any? {
        return null
    }

    companion object {
        @JvmStatic
        fun placeSuggestNetApi(
            module: PlaceSuggestionModule?,
            appStateProvider: AppStateProvider,
            httpClientModifier: PlaceSuggestOkHttpClientModifier
        ): PlaceSuggestNetApi {
            // The module is only checked for null.
            Objects.requireNonNull(module)
            val contentType = "application/json; charset=utf-8".toMediaType()
            // The builder action configures Json. The converter tags request bodies with the UTF-8
            // JSON content type.
            val converterFactory = Json(builderAction = `PlaceSuggestionModule$placeSuggestNetApi$converterFactory$1`.INSTANCE)
                .asConverterFactory(contentType)
            appStateProvider.placeSuggestBaseUrl
            // toHttpUrl throws IllegalArgumentException if the text is not a valid http or https
            // URL.
            val baseUrl = "https://api.service.example".toHttpUrl()
            val clientBuilder = OkHttpClient.Builder()
            // The interceptor is added before the modifier runs, so the modifier receives a
            // builder that already carries it.
            clientBuilder.addInterceptor(`PlaceSuggestionModule$placeSuggestNetApi$$inlined$_addInterceptor$1`(appStateProvider))
            // build comes after modify, so every change the modifier makes reaches the client.
            val client = httpClientModifier.modify(clientBuilder).build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .build()
            val api = retrofit.create(PlaceSuggestionRetrofitApi::class.java)
            return PlaceSuggestApiImpl(api, appStateProvider)
        }
    }
}
