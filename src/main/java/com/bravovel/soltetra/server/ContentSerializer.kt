package com.bravovel.soltetra.server

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import mu.KotlinLogging
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Picks the Content subtype by inspecting the JSON content instead of a class discriminator.
 */
object ContentSerializer : JsonContentPolymorphicSerializer<Content>(Content::class) {
    private val log = KotlinLogging.logger { }

    /**
     * Horoscopes carry a period, quotes an author (a locked quote none of the content fields),
     * colours of the day a colour or number; the locked kinds lack the text and the id.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Content> {
        val obj = element.jsonObject
        return when {
            "colorOfDay" in obj || "numberOfDay" in obj ->
                if ("id" in obj) RealColorOfADay.serializer() else LockedColorOfADay.serializer()
            "period" in obj ->
                if ("text" in obj) RealHoroscope.serializer() else LockedHoroscope.serializer()
            "author" in obj -> RealQuote.serializer()
            else -> {
                log.warn(ContentSerializerSelectDeserializer1("Content without known fields decoded as a locked quote: $obj"))
                LockedQuote.serializer()
            }
        }
    }
}
