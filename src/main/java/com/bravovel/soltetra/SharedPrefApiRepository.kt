package com.bravovel.soltetra

import com.bravovel.soltetra.server.CustomerUniqueIdentifier

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

// Parses a stored JSON identifier; older values are plain "type:value" strings or a bare GAID
internal fun String.toCuid(): CustomerUniqueIdentifier =
    try {
        Json.decodeFromString(CustomerUniqueIdentifier.serializer(), this)
    } catch (e: SerializationException) {
        // limit = 2 keeps later colons in the value: "a:b:c" gives type a, value b:c. Without a
        // colon, the whole string is a GAID.
        val parts = split(':', limit = 2)
        val (type, value) = if (parts.size < 2) "GAID" to this else parts[0] to parts[1]
        CustomerUniqueIdentifier(type, value)
    }
