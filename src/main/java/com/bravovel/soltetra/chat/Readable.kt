package com.bravovel.soltetra.chat

import java.time.Instant

/**
 * A chat message that counts as unread while readDate is null.
 */
interface Readable {
    val readDate: Instant?
}
