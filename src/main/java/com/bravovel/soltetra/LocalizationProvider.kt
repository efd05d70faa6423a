/*
 * Gives the UI locale; supportedLangCodes is rebuilt from SupportedLang on every read, with EN as
 * fallback.
 */
package com.bravovel.soltetra

import java.util.Locale

interface LocalizationProvider {
    fun uiLocale(): Locale

    companion object {
        val supportedLangCodes: Set<String>
            get() = SupportedLang.entries.map { it.langCode }.toSet()
        val fallbackLang = SupportedLang.EN
    }
}
