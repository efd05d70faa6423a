/*
 * Turns configuration changes into language events: when the first configured locale differs from
 * the last recorded one, it records the new default locale and emits the old and new language
 * codes.
 */
package com.bravovel.soltetra

import android.content.res.Configuration
import com.bravovel.soltetra.core.AppScope
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LanguageChangeWatcherImpl(private val appScope: AppScope) : LanguageChangeWatcher, ConfigurationChangeListener {
    override fun onConfigurationChanged(newConfig: Configuration) {
        val currentLocales = newConfig.locales
        // An empty locale list gives nothing to compare, so the change is ignored.
        if (currentLocales.isEmpty) return
        val currentUiLocale = currentLocales[0]
        if (defaultLocale.toString() != currentUiLocale.toString()) {
            val oldLanguage = defaultLocale.language
            defaultLocale = Locale.getDefault() //new local language
            val currentLanguage = defaultLocale.language
            // emit suspends, so it runs in the app scope; with no collector subscribed, the event
            // is dropped.
            appScope.launch {
                languageChangeFlow.emit(AppLanguageChangeFact(oldLanguage, currentLanguage))
            }
        }
    }

    var defaultLocale:Locale = Locale.getDefault() //last known default locale
    override val languageChangeFlow = MutableSharedFlow<AppLanguageChangeFact>()
}
