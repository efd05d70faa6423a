/*
 * Exposes the language change watcher under the ConfigurationChangeListener type by casting it, so
 * both types resolve to the same object.
 */
package com.bravovel.soltetra.room

import com.bravovel.soltetra.ConfigurationChangeListener
import com.bravovel.soltetra.LanguageChangeWatcher

import dagger.internal.Preconditions

import javax.inject.Provider

class RoomModule_NotificationMigrationFactory(
  private val languageChangeWatcherProvider: Provider<LanguageChangeWatcher>,
) : Provider<ConfigurationChangeListener> {
  override fun get(): ConfigurationChangeListener = provideConfigurationChangeHelper(languageChangeWatcherProvider.get(),
      )

  public companion object {
    // The cast fails with ClassCastException when the supplied watcher does not implement
    // ConfigurationChangeListener.
    @JvmStatic
    public fun provideConfigurationChangeHelper(watcher:
        LanguageChangeWatcher): ConfigurationChangeListener = Preconditions.checkNotNullFromProvides(watcher
          as ConfigurationChangeListener
    )
  }
}
