/*
 * Converts ContentConsumedEvent to and from one flat JSON object and works only with JSON
 * encoders. Writing merges the ContentId's own JSON fields into the top level, then adds the
 * status by enum name, the credit fields and the motivation message when present. Reading decodes
 * the ContentId from that same whole object.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object ContentConsumedEventSerializer : KSerializer<ContentConsumedEvent> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ContentConsumedEvent", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ContentConsumedEvent) {
        // Non-JSON encoders fail here with ClassCastException, since the output is built as a
        // JsonElement.
        encoder as JsonEncoder
        val json = encoder.json
        val result = buildJsonObject {
            // The content id fields are flattened into the event object
            json.encodeToJsonElement(ContentId.serializer(), value.contentId).jsonObject.entries.forEach {
                put(it.key, it.value)
            }
            // Written as the enum constant name, which valueOf reverses when reading.
            put("status", value.status.name)
            put("creditMessage", value.creditMessage)
            put("assignedCreditsNumber", value.assignedCreditsNumber)
            // A null motivation message leaves the key out instead of writing JSON null.
            value.motivationMessage?.let { message ->
                put("motivationMessage", json.encodeToJsonElement(ContentMotivationMessage.serializer(), message))
            }
        }
        encoder.encodeJsonElement(result)
    }

    override fun deserialize(decoder: Decoder): ContentConsumedEvent {
        val obj = decoder.decodeJsonObject()
        // A missing required key makes getValue throw, and an unknown status name makes valueOf
        // throw; an absent or non-object motivationMessage, such as JSON null, becomes null.
        return ContentConsumedEvent(
            contentId = SoltetraJson().decodeFromJsonElement(ContentId.serializer(), obj),
            status = Content.Status.valueOf(obj.getValue("status").jsonPrimitive.content),
            creditMessage = obj.getValue("creditMessage").jsonPrimitive.content,
            assignedCreditsNumber = obj.getValue("assignedCreditsNumber").jsonPrimitive.int,
            motivationMessage = obj["motivationMessage"]?.let { element ->
                SoltetraJson().decodeFromJsonElement(ContentMotivationMessage.serializer().nullable, element as? JsonObject ?: return@let null)
            },
        )
    }
}
