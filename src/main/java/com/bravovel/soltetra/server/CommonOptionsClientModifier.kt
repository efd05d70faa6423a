package com.bravovel.soltetra.server

import app.soltetra.android.yodhaplacesuggester.PlaceSuggestOkHttpClientModifier

import okhttp3.OkHttpClient

class CommonOptionsClientModifier(
    private val soltetraApiModule: SoltetraApiModule,
    private val apiConfig: ApiConfig
) : PlaceSuggestOkHttpClientModifier {
    override fun modify(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        return clientBuilder.also {
            // with() supplies the SoltetraApiModule receiver that the member extension needs; the
            // passed builder itself is mutated and returned.
            with(soltetraApiModule) {
                it.applyCommonOptions(apiConfig)
            }
        }
    }
}
