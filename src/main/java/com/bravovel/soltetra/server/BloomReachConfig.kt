/*
 * Holds two optional event flags, each decoding to null when missing from the input.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class BloomReachConfig(
    val allowNavigationEvents: Boolean? = null,
    val allowConversionEvents: Boolean? = null
)
