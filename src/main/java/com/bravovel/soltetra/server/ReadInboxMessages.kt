/*
 * Serializable wrapper that carries a list of inbox message ID strings.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class ReadInboxMessages(val inboxMessageIds: List<String>)
