/*
 * ContentId subtype carrying a numeric id, also serialized under the name "Quote".
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Quote")
data class QuoteId(
    override val id: Long,
) : ContentId()
