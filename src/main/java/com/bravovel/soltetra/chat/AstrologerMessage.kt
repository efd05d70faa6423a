/*
 * Immutable chat message from an astrologer that adds nullable scoring, sharing and button
 * settings to the ChatMessage base fields. As Readable and Translatable, it also exposes a
 * nullable read date, translation and selected language.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.common.Person
import java.time.Instant

data class AstrologerMessage(
    override val id: String,
    override val text: String,
    override val postTimestamp: Instant,
    val author: Person,
    val scoreConfig: ScoreConfig?,
    val score: Int?,
    val shareText: String?,
    val buttonConfig: ButtonConfig?,
    val rectificationButtonText: String?,
    override val translation: Translation?,
    override val selectedLanguage: SupportedLang?,
    override val readDate: Instant?,
    val messageType: com.bravovel.soltetra.server.Message.Type,
) : ChatMessage(), Readable, Translatable
