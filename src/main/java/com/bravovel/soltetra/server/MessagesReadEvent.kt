/*
 * Carries the ids of messages read, serialized as a single list field.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class MessagesReadEvent(
    val messageIds: List<MessageId>,
)
