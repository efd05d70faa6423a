/*
 * Callback contract for code that reacts to a new locale.
 */
package com.bravovel.soltetra

import java.util.Locale

interface LanguageChangeListener {
    fun onLanguageWillChange(newLocale: Locale)
}
