package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/** A message shown after a horoscope or quote is read, with what a tap on it opens. */
@Serializable
data class ContentMotivationMessage(
    val text: String,
    @Serializable(with = NextActionOnTapSerializer::class)
    val nextActionOnTap: NextActionOnTap = NextActionOnTap.UNKNOWN,
) {
    enum class NextActionOnTap {
        IDEAS,
        WHAT_TO_ASK,
        PAYWALL,
        UNKNOWN,
    }
}
