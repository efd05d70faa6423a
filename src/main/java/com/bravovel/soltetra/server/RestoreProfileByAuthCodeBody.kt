/*
 * Serializable request body that pairs an auth code with a restore-profile context.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RestoreProfileByAuthCodeBody(
    val authCode: String,
    val context: RestoreProfileContext
)
