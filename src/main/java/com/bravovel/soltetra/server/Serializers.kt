/*
 * Sets up the JSON handling for server data. It registers fixed serializers for date and time
 * types, Locale and two event types. It also registers the Product subtypes for polymorphic
 * decoding, with a fallback for unknown types. All of this is wrapped in a lenient Json that
 * ignores unknown keys. Custom serializers can call decodeJsonObject to read the raw object, but
 * only when decoding with Json.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.serializersModuleOf
import kotlinx.serialization.modules.subclass

val soltetraSerializersModule = SerializersModule {
    include(serializersModuleOf(SoltetraDateTime::class, SoltetraDateTimeSerializer))
    include(serializersModuleOf(LocalDateTime::class, LocalDateTimeSerializer))
    include(serializersModuleOf(LocalDate::class, LocalDateSerializer))
    include(serializersModuleOf(LocalTime::class, LocalTimeSerializer))
    include(serializersModuleOf(Instant::class, InstantSerializer))
    include(serializersModuleOf(Locale::class, LocaleSerializer))
    include(serializersModuleOf(ContentConsumedEvent::class, ContentConsumedEventSerializer))
    include(serializersModuleOf(ConsumeContent::class, ConsumeContentSerializer))

    polymorphic(Product::class) {
        subclass(Product.PerQuestion.serializer())
        subclass(Product.Rectification.serializer())
        subclass(Product.QuestionsPackage.serializer())
        subclass(Product.Subscription.serializer())
        subclass(Product.Boost.serializer())
        subclass(Product.Donation.serializer())
        // A type name that matches none of the subclasses above decodes as UnknownProduct instead
        // of failing; the lambda ignores the name it is given, including null.
        defaultDeserializer { _: String? -> Product.UnknownProduct.serializer() }
    }
}

/**
 * Each call builds a new Json instance; soltetraJson below keeps one to share.
 */
fun SoltetraJson(): Json = Json {
    isLenient = true
    ignoreUnknownKeys = true
    serializersModule = soltetraSerializersModule
}

/** The shared Json instance of the client. */
val soltetraJson: Json = SoltetraJson()

internal fun Decoder.decodeJsonObject(): JsonObject {
    // Any non-JSON decoder fails here with IllegalArgumentException, and jsonObject then throws if
    // the element is not an object.
    require(this is JsonDecoder) { "This class can be loaded only by Json" }
    return decodeJsonElement().jsonObject
}
