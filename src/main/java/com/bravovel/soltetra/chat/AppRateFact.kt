/*
 * Immutable record of an app rating for a message, with a sync flag.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

data class AppRateFact(
    val rateDate: Instant,
    val messageId: String,
    val appVersion: String,
    val synced: Boolean,
)
