/*
 * A read quote's id, its credit message and an optional motivation message.
 */
package com.bravovel.soltetra.freecontent.qoutes

import com.bravovel.soltetra.server.ContentMotivationMessage

data class QuoteReadEvent(
    val quoteId: Long,
    val creditMessage: String,
    val motivationMessage: ContentMotivationMessage?
)
