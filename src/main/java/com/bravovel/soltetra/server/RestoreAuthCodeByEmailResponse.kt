/*
 * Serializable response that holds one result, decoded by RestoreAuthCodeByEmailResultSerializer
 * instead of the enum's own serializer.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class RestoreAuthCodeByEmailResponse(
    @Serializable(with = RestoreAuthCodeByEmailResultSerializer::class)
    val result: RestoreAuthCodeByEmailResult
)
