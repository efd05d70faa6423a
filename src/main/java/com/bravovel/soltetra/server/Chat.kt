/*
 * Wraps the chat's message list as one serializable object.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class Chat(val messages: List<Message>)
