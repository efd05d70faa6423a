package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable
import mu.KotlinLogging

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

    companion object {
        private val log = KotlinLogging.logger {}

        /** Parses the "<type>:<id>" form of [contentType] and [id]; unknown or malformed gives null. */
        fun decode(value: String): ContentId? {
            val id = value.substringAfter(':', "").toLongOrNull()
            return when (value.substringBefore(':')) {
                "Horoscope" -> id?.let { HoroscopeId(it) }
                "Quote" -> id?.let { QuoteId(it) }
                "ColorOfADay" -> id?.let { ColorOfADayId(it) }
                else -> null
            } ?: null.also { log.warn { "Unknown content id '$value'" } }
        }
    }
}
