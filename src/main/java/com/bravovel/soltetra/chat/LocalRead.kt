/*
 * Pairs a message id with the instant it was read locally.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

data class LocalRead(
    val id: String,
    val readLocally: Instant
)
