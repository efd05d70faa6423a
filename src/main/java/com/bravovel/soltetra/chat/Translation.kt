/*
 * Holds an optional original language, translated text and translated language, each defaulting to
 * null.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang

data class Translation(
	val originalMessageLang: SupportedLang? = null,
	val translatedMessage: String? = null,
	val translatedMessageLang: SupportedLang? = null,
)
