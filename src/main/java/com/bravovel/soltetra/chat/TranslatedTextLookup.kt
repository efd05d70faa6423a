/*
 * Finds a chat message by id and passes its display text, with hidden tags removed, to the
 * callback; when no message matches, the callback is never called.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.removeHiddenTags

class TranslatedTextLookup(
    private val messageId: String,
    private val callback: (String) -> Unit
) : (ChatState) -> Unit {
    override fun invoke(state: ChatState) {
        val chatMessage = state.messages.find { it.id == messageId }
        if (chatMessage != null) {
            var translatedMessage: String? = null
            var lang: SupportedLang? = null
            if (chatMessage is Translatable) {
                val translation = chatMessage.translation
                translatedMessage = translation?.translatedMessage
                lang = translation?.translatedMessageLang
                // Use the translation only when no other language is selected
                val selectedLanguage = chatMessage.selectedLanguage ?: lang
                // A null selection falls back to the translation language, so both sides match and
                // the translated text is used, or the original text when no translation exists;
                // any other selected language gives the original text.
                if (selectedLanguage == lang) {
                    if (translatedMessage == null) {
                        translatedMessage = chatMessage.text
                    }
                } else {
                    translatedMessage = chatMessage.text
                }
            } else {
                translatedMessage = chatMessage.text
            }
            val text = removeHiddenTags(translatedMessage)
            callback(text)
        }
    }
}
