/*
 * Serializable quote-push settings; the nullable LocalTime is encoded by a contextual serializer
 * registered at runtime.
 */
package com.bravovel.soltetra.server

import java.time.LocalTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class QuotePreferences(
    val wantToReceiveQuotePush: Boolean,
    @Contextual val quotePreferredRemindTime: LocalTime?
)
