/*
 * Creates a LanguageChangeWatcherImpl from the injected AppScope; the factory keeps no instance,
 * so each get() call builds a new watcher.
 */
package com.bravovel.soltetra.room

import com.bravovel.soltetra.LanguageChangeWatcher
import com.bravovel.soltetra.LanguageChangeWatcherImpl
import com.bravovel.soltetra.core.AppScope

import javax.inject.Provider

class RoomModule_ProvideAstrologersDaoFactory(
  private val appScopeProvider: Provider<AppScope>,
) : Provider<LanguageChangeWatcher> {
  override fun get(): LanguageChangeWatcher = provideLanguageChangeWatcher(appScopeProvider.get())

  public companion object {
    // Returns the concrete type only through the LanguageChangeWatcher interface.
    @JvmStatic
    public fun provideLanguageChangeWatcher(appScope: AppScope): LanguageChangeWatcher =
        LanguageChangeWatcherImpl(appScope)
  }
}
