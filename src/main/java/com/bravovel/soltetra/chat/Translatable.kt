package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang

/**
 * A chat message that may carry a translation and the language the user chose to see it in.
 */
interface Translatable {
    val translation: Translation?
    val selectedLanguage: SupportedLang?
}
