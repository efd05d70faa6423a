/*
 * Builds a CountryLocaleHelper from the application context, the app's supported language codes
 * and the fallback language turned into a Locale.
 */
package com.bravovel.soltetra

import android.app.Application

import app.soltetra.android.yodhapickers.CountryLocaleHelper

import dagger.internal.Provider

import java.util.Locale

class ApplicationModule_CountryLocaleHelperFactory(
  private val applicationProvider: Provider<Application>,
) : Provider<CountryLocaleHelper> {
  override fun get(): CountryLocaleHelper = countryLocaleHelper(applicationProvider.get())

  companion object {
    @JvmStatic
    fun countryLocaleHelper(application: Application): CountryLocaleHelper {
      val applicationContext = application.applicationContext
      val supportedLangCodes = LocalizationProvider.supportedLangCodes
      // forLanguageTag does not throw on a malformed code; it returns a partial or empty Locale
      // instead.
      val locale = Locale.forLanguageTag(LocalizationProvider.fallbackLang.langCode)
      return CountryLocaleHelper(applicationContext, supportedLangCodes, locale)
    }
  }
}
