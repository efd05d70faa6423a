/*
 * A chat message that supports read tracking and translation and can carry an optional button
 * config. Only the id, text and post time are required, and every other field defaults to null.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang

import java.time.Instant

data class TechnicalMessage(
    override val id: String,
    override val text: String,
    override val postTimestamp: Instant,
    val buttonConfig: ButtonConfig? = null,
    override val translation: Translation? = null,
    override val selectedLanguage: SupportedLang? = null,
    override val readDate: Instant? = null
) : ChatMessage(), Readable, Translatable
