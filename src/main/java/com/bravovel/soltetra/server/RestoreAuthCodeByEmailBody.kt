/*
 * Serializable request body that carries an email address and a restore-profile context.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RestoreAuthCodeByEmailBody(
    val email: String,
    val context: RestoreProfileContext,
)
