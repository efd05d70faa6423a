package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/** A hint banner the server asks the chat to show. Unknown types decode to UNKNOWN. */
@Serializable
data class Banner(
    val id: Long,
    @Serializable(with = BannerTypeSerializer::class)
    val type: BannerType,
    val firstTextLine: String? = null,
    val secondTextLine: String? = null,
) {
    enum class BannerType {
        HINT_QUESTION,
        UNKNOWN,
    }
}
