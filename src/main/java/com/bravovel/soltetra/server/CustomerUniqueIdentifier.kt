/*
 * Serializable pair holding a type string and a cuid string.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class CustomerUniqueIdentifier(
    val type: String,
    val cuid: String
)
