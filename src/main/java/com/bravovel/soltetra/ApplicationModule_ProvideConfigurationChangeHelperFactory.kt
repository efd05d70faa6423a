/*
 * Binds the LanguageChangeWatcher from its provider as the ConfigurationChangeListener, so
 * configuration-change callers reach that same watcher object.
 */
package com.bravovel.soltetra

import dagger.internal.Preconditions

import javax.inject.Provider

internal class ApplicationModule_ProvideConfigurationChangeHelperFactory(
    private val watcher: Provider<LanguageChangeWatcher>
) : Provider<ConfigurationChangeListener> {
  override fun get(): ConfigurationChangeListener =
      provideConfigurationChangeHelper(watcher.get())

  companion object {
    // The cast throws ClassCastException unless the watcher implements
    // ConfigurationChangeListener. A null result fails in checkNotNullFromProvides.
    @JvmStatic
    fun provideConfigurationChangeHelper(watcher: LanguageChangeWatcher):
        ConfigurationChangeListener =
        Preconditions.checkNotNullFromProvides(watcher as ConfigurationChangeListener)
  }
}
