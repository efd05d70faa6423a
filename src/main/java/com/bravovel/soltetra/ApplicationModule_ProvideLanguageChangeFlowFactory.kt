/*
 * Exposes the language-change Flow of a LanguageChangeWatcher as an injectable
 * Flow<AppLanguageChangeFact>, taking the flow from the watcher each time get() runs.
 */
package com.bravovel.soltetra

import dagger.internal.Preconditions
import dagger.internal.Provider

import kotlinx.coroutines.flow.Flow

class ApplicationModule_ProvideLanguageChangeFlowFactory(
  private val langChangeWatcherProvider: Provider<LanguageChangeWatcher>,
) : Provider<Flow<AppLanguageChangeFact>> {
  override fun get(): Flow<AppLanguageChangeFact> = provideLanguageChangeFlow(langChangeWatcherProvider.get())

  companion object {
    @JvmStatic
    fun provideLanguageChangeFlow(watcher: LanguageChangeWatcher): Flow<AppLanguageChangeFact> =
      Preconditions.checkNotNullFromProvides(watcher.languageChangeFlow)
  }
}
