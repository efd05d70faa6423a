/*
 * Provider that wraps the Application in a new LocalizationUtilsImpl on each get(); that object
 * serves as the app's LocalizationProvider.
 */
package com.bravovel.soltetra

import android.app.Application

import dagger.internal.Provider

class ApplicationModule_LocalizationUtilsFactory(
  private val applicationProvider: Provider<Application>,
) : Provider<LocalizationUtilsImpl> {
  override fun get(): LocalizationUtilsImpl = localizationUtils(applicationProvider.get())

  companion object {
    @JvmStatic
    fun localizationUtils(application: Application): LocalizationUtilsImpl =
      LocalizationUtilsImpl(application)
  }
}
