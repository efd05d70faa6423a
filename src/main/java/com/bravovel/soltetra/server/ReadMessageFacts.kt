/*
 * Serializable payload pairing each message id with the instant it was read.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ReadMessageFacts(
    val messages: List<ReadFact>,
) {
    @Serializable
    data class ReadFact(
        val id: Long,
        @Contextual val readDate: Instant,
    )
}
