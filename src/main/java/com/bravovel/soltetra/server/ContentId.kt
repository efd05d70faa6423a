package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
sealed class ContentId {
    abstract val id: Long

    /**
     * The when is exhaustive over the sealed subclasses, so a new subclass needs its own branch
     * here.
     */
    val contentType: String
        get() = when (this) {
            is HoroscopeId -> "Horoscope"
            is QuoteId -> "Quote"
            is ColorOfADayId -> "ColorOfADay"
        }
}
