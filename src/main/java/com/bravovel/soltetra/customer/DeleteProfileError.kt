/*
 * Error body holding only a message, decodable with kotlinx.serialization.
 */
package com.bravovel.soltetra.customer

import kotlinx.serialization.Serializable

@Serializable
data class DeleteProfileError(
    val message: String
)
