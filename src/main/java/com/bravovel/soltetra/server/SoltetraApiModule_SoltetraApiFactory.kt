/*
 * Assembles the SoltetraApiImpl: a Retrofit implementation of RetrofitSoltetraApi over the given
 * client and base URL, plus a listener supplier that resolves the Lazy set only when invoked and
 * re-sorts it on every call.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Lazy
import dagger.internal.Provider

import kotlinx.serialization.json.Json

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit

public abstract class `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory` : Provider<SoltetraApiImpl>
{
  internal companion  object
  {
    @JvmStatic
    internal fun soltetraApi(module: SoltetraApiModule, changesListeners: Lazy<Set<ChangesListener>>,
        transactionService: TransactionService, apiRepository: ApiRepository, client: OkHttpClient,
        appScope: AppScope, apiConfig: ApiConfig, interceptor: Interceptor): SoltetraApiImpl
        {
      with ( module ) {
            // The converter decodes JSON with soltetraSerializersModule; toHttpUrl throws on an
            // invalid base URL before Retrofit is built.
            val api = Retrofit.Builder().baseUrl(apiConfig.baseUrl.toHttpUrl()).client(client).addConverterFactory(Json {
                          // Unknown fields in responses are skipped instead of failing decoding,
                          // and isLenient accepts non-strict JSON such as unquoted strings.
                          ignoreUnknownKeys = true
                          isLenient = true
                          serializersModule = soltetraSerializersModule
                      }.asConverterFactory("application/json; charset=utf-8".toMediaType())).build().create(RetrofitSoltetraApi::class.java)
            // Listeners ordered by priority, then by class name for a stable order
            return SoltetraApiImpl({ changesListeners.get().sortedWith(compareBy<ChangesListener>({ it.priority }, { it::class.simpleName })) }, transactionService, apiRepository, api, appScope, interceptor)
          }
    }
  }
}
