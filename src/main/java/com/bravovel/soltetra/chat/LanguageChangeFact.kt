/*
 * Records the language chosen for a given message, or null.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang

data class LanguageChangeFact(val messageId: String, val selectedLanguage: SupportedLang?)
