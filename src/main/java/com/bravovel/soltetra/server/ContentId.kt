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

        /**
         * Parses the "<type>:<id>" form that contentType and id give; an unknown type or a
         * malformed id is logged and yields null.
         */
        fun decode(src: String): ContentId? {
            val id = src.substringAfter(':', "").toLongOrNull()
            val contentId = when (src.substringBefore(':')) {
                "Horoscope" -> id?.let { HoroscopeId(it) }
                "Quote" -> id?.let { QuoteId(it) }
                "ColorOfADay" -> id?.let { ColorOfADayId(it) }
                else -> null
            }
            if (contentId == null) {
                log.warn(ContentIdDecode2(src))
            }
            return contentId
        }
    }
}
