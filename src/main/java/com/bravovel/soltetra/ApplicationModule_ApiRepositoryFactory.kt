/*
 * Dagger provider that builds a new SharedPrefApiRepository from the current AppScope on each
 * get(). The static apiRepository method builds one directly, without a provider.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.core.AppScope

import dagger.internal.Provider

class ApplicationModule_ApiRepositoryFactory(
  private val appScopeProvider: Provider<AppScope>,
) : Provider<SharedPrefApiRepository> {
  override fun get(): SharedPrefApiRepository = apiRepository(appScopeProvider.get())

  companion object {
    @JvmStatic
    fun apiRepository(appScope: AppScope): SharedPrefApiRepository =
      SharedPrefApiRepository(appScope)
  }
}
