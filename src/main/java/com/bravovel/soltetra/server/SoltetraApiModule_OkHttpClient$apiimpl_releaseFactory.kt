/*
 * Static entry that builds the OkHttp client by delegating to the module with the watcher, API
 * config, server time and auth interceptor.
 */
package com.bravovel.soltetra.server

import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

public abstract class `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory` : Provider<OkHttpClient> {
  internal companion object {
    @JvmStatic
    internal fun okHttpClient(module: SoltetraApiModule, networkWatcher: NetworkStatusWatcher,
        apiConfig: ApiConfig, serverTime: ServerTime, authenticator: Interceptor): OkHttpClient =
        module.okHttpClient(networkWatcher, apiConfig, serverTime, authenticator)
  }
}
