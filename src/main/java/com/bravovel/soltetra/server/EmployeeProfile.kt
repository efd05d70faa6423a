/*
 * Serializable employee record with ids, names, descriptive text, optional expertise and an
 * optional hidden timestamp.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Encoding hiddenDate requires an Instant serializer registered in the SerializersModule;
 * otherwise serialization fails.
 */
@Serializable
data class EmployeeProfile(
    val id: Long,
    val photoId: Long,
    val name: String,
    val surname: String,
    val information: String,
    val expertise: String?,
    @Contextual val hiddenDate: Instant?
)
