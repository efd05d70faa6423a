/*
 * Wraps a message's string id; kotlinx serialization encodes it as the bare string.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class MessageId(val id: String)
