/*
 * Publishes the watcher's languageChangeFlow as an injectable Flow of AppLanguageChangeFact, so
 * consumers can collect language changes without depending on the watcher itself.
 */
package com.bravovel.soltetra.room

import com.bravovel.soltetra.AppLanguageChangeFact
import com.bravovel.soltetra.LanguageChangeWatcher

import dagger.internal.Preconditions

import javax.inject.Provider

import kotlinx.coroutines.flow.Flow

class RoomModule_ProvideAggregateServiceFactory(
  private val languageChangeWatcherProvider: Provider<LanguageChangeWatcher>,
) : Provider<Flow<@JvmSuppressWildcards
    AppLanguageChangeFact>> {
  override fun get(): Flow<AppLanguageChangeFact> = provideLanguageChangeFlow(languageChangeWatcherProvider.get())

  public companion object {
    @JvmStatic
    public fun provideLanguageChangeFlow(watcher:
        LanguageChangeWatcher): Flow<AppLanguageChangeFact> =
        Preconditions.checkNotNullFromProvides(watcher.languageChangeFlow)
  }
}
