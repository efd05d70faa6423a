package com.bravovel.soltetra.server

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.Instant

/** A question the user typed but did not ask, with the reason. */
@Serializable
data class UnaskedQuestion(
    @Contextual val date: Instant,
    val quid: String,
    val text: String,
    val reason: UnaskedReason,
    val reasonDescription: String? = null,
) {
    enum class UnaskedReason {
        UNPAID_QUESTION,
        CANCELLED_BY_USER,
        NO_INTERNET_CONNECTION,
    }
}
