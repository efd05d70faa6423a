/*
 * Serializable wrapper holding only an auth token string.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class AuthResult(val authToken: String)
