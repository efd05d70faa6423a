package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang

/**
 * Only stores the language change fact; the chat state is left untouched.
 */
internal suspend fun ChatViewModel.saveLanguageChange(messageId: String, selectedLanguage: SupportedLang) {
    chatService.saveLanguageChangeFact(messageId, selectedLanguage)
}
