/*
 * Serializable removal record of id, type string and removal Instant, which needs a contextual
 * serializer.
 */
package com.bravovel.soltetra.server

import java.time.Instant

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RemoveMark(
    val id: Long,
    val type: String,
    @Contextual val removed: Instant,
)
