/*
 * Reads and writes ConsumeContent. Decoding walks element indexes 0 (content id) and 1 (consumed
 * instant) and requires both. Encoding works only with a JSON encoder and writes one flat object
 * holding the content id's own fields plus consumed as epoch milliseconds.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object ConsumeContentSerializer : KSerializer<ConsumeContent> {
    override val descriptor = PrimitiveSerialDescriptor("ConsumeContent", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ConsumeContent {
        // Both stay null until their element is read, and the bitmask check below guards the
        // non-null assertions at the end.
        var consumed: Instant? = null
        var contentId: ContentId? = null
        // bit 0: id decoded, bit 1: consumed decoded
        var seen = 0

        decoder.decodeStructure(descriptor) {
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The current value is passed as the previous one, so a repeated field
                        // decodes again and its bit simply stays set.
                        contentId = decodeSerializableElement(descriptor, 0, ContentId.serializer(), contentId)
                        seen = seen or 1
                    }
                    1 -> {
                        consumed = decodeSerializableElement(descriptor, 1, ContextualSerializer(Instant::class), consumed)
                        seen = seen or 2
                    }
                    // Ends the loop; any index other than 0, 1 or done is rejected.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // For example, if only the id was seen then seen is 1, and 1 and 3 is 1, not 3, so a
        // missing-field exception is thrown for the absent element.
        if (seen and 3 != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both values are set here because each bit is set only after its assignment.
        return ConsumeContent(contentId!!, consumed!!)
    }

    override fun serialize(encoder: Encoder, value: ConsumeContent) {
        // Throws ClassCastException for any non-JSON encoder, so this serializer only encodes with
        // Json.
        val jsonOutput = encoder as JsonEncoder
        val element = buildJsonObject {
            // The id is encoded with its own serializer and must yield a JSON object, whose keys
            // are copied to the top level instead of being nested under id.
            val content = jsonOutput.json.encodeToJsonElement(ContentId.serializer(), value.id).jsonObject
            for ((key, jsonValue) in content) {
                put(key, jsonValue)
            }
            // Written after the id's keys, so a key named consumed coming from the id would be
            // replaced by this timestamp.
            put("consumed", JsonPrimitive(value.consumed.toEpochMilli()))
        }
        jsonOutput.encodeJsonElement(element)
    }
}
