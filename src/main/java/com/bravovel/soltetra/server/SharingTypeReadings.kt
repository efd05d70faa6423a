/*
 * Serializable wrapper around a single string, encoding as an object whose only field is
 * sharingType.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class SharingTypeReadings(
    val sharingType: String
)
