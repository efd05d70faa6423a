/*
 * Holds a location as nullable text fields, each defaulting to null, so serialized data may leave
 * any of them out.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val fullNormalizedAddress: String? = null,
    val engFullNormalizedAddress: String? = null,
    val country: String? = null,
    val region: String? = null,
    val subRegion: String? = null,
    val city: String? = null,
    val subCity: String? = null,
)
