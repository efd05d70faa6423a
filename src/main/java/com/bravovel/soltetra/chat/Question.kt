/*
 * A question the user asked, holding its quid and delivery status. Its Status enum marks NOT_SEND
 * and NOT_PAID as the only failed states.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

data class Question(
    override val id: String,
    override val text: String,
    override val postTimestamp: Instant,
    val quid: String,
    val status: Status
) : ChatMessage() {

    enum class Status(val isFailed: Boolean) {
        SENDING(isFailed = false),
        NOT_SEND(isFailed = true),
        NOT_PAID(isFailed = true),
        AWAITING_PAYMENT(isFailed = false),
        ANSWERED(isFailed = false),
        CLARIFIED(isFailed = false),
        DELIVERED(isFailed = false),
        ASKED(isFailed = false),
        RETURNED(isFailed = false)
    }
}
