/*
 * Dagger provider that creates a DataRefresher from the SoltetraApi and AppScope given by its two
 * providers, and it resolves both on each get(). dataRefresher builds one directly from ready
 * instances.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.DataRefresher
import com.bravovel.soltetra.server.SoltetraApi

import dagger.internal.Provider

class ApplicationModule_DataRefresherFactory(
  private val soltetraApiProvider: Provider<SoltetraApi>,
  private val appScopeProvider: Provider<AppScope>,
) : Provider<DataRefresher> {
  override fun get(): DataRefresher = dataRefresher(soltetraApiProvider.get(), appScopeProvider.get())

  companion object {
    @JvmStatic
    fun dataRefresher(soltetraApi: SoltetraApi, appScope: AppScope): DataRefresher =
      DataRefresher(soltetraApi, appScope)
  }
}
