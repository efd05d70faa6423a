/*
 * Watches configuration changes for a new primary locale and notifies every registered language
 * listener when it differs from the one last recorded.
 */
package com.bravovel.soltetra

import android.content.res.Configuration
import android.os.Build
import java.util.Locale
import javax.inject.Provider

class ConfigurationChangeHandler(
    private val languageChangeListeners: Provider<Set<LanguageChangeListener>>
) : ConfigurationChangeListener {
    private var defaultLocale: Locale = Locale.getDefault()

    override fun onConfigurationChanged(newConfig: Configuration) {
        // API 24 and later expose a locale list whose first entry is primary; an empty list is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = newConfig.locales
            if (!locales.isEmpty) {
                checkLocaleChanged(locales[0])
            }
        } else {
            newConfig.locale?.let { checkLocaleChanged(it) }
        }
    }

    fun checkLocaleChanged(locale: Locale) {
        // Comparison uses string forms, e.g. en_US and en_GB differ.
        if (defaultLocale.toString() != locale.toString()) {
            defaultLocale = Locale.getDefault()
            languageChangeListeners.get().forEach { listener ->
                listener.onLanguageWillChange(locale)
            }
        }
    }
}
