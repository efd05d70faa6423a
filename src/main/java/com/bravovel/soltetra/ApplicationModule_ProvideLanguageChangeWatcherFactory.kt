/*
 * Creates a LanguageChangeWatcherImpl from the AppScope on each get(). The language-change Flow
 * factory in this package reads its flow from a LanguageChangeWatcher.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.core.AppScope

import dagger.internal.Provider

class ApplicationModule_ProvideLanguageChangeWatcherFactory(
  private val appScopeProvider: Provider<AppScope>,
) : Provider<LanguageChangeWatcherImpl> {
  override fun get(): LanguageChangeWatcherImpl = provideLanguageChangeWatcher(appScopeProvider.get())

  companion object {
    @JvmStatic
    fun provideLanguageChangeWatcher(appScope: AppScope): LanguageChangeWatcherImpl =
      LanguageChangeWatcherImpl(appScope)
  }
}
