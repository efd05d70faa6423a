/*
 * Chooses the UI locale. The system default is kept only when its language is supported and is not
 * English; otherwise the clock format decides.
 */
package com.bravovel.soltetra

import android.app.Application
import android.text.format.DateFormat

import java.util.Locale

class LocalizationUtilsImpl(
  private val application: Application,
) : LocalizationProvider {
  override fun uiLocale(): Locale {
    val appContext = application.applicationContext
    val currentLocale = Locale.getDefault()
    var locale = currentLocale
    val isNeedUpdateLocale =
      LocalizationProvider.supportedLangCodes.contains(currentLocale.language).not() ||
        currentLocale.language == "en"
    // Example: an unsupported or English default with a 24-hour clock gives Locale.UK, and with a
    // 12-hour clock gives Locale.US.
    if (isNeedUpdateLocale) {
      locale =
        if (DateFormat.is24HourFormat(appContext)) Locale.UK else Locale.US
    }

    return locale
  }
}
