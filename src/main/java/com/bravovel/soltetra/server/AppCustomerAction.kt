/*
 * One customer action for kotlinx serialization. Instant has no built-in serializer, so the Json
 * instance needs a contextual one registered.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class AppCustomerAction(
    val action: String,
    @Contextual
    val timestamp: Instant,
    val screen: String? = null,
    val actionParams: Map<String, JsonPrimitive>
)
