/*
 * Converts UpdateProfileRequest to and from one flat JSON object, in which the CustomerProfile
 * fields, displayedCountry, userTypedBirthLocation and the StructuredBirthLocation fields all sit
 * side by side at the top level. Decoding reads the object once, then parses both CustomerProfile
 * and the optional StructuredBirthLocation out of that same object. Encoding goes the other way
 * and merges their separately encoded objects into a single one. The casts work only with JSON
 * encoders and decoders.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = UpdateProfileRequest::class)
internal object CustomerProfileSerializer : KSerializer<UpdateProfileRequest> {

    override fun deserialize(decoder: Decoder): UpdateProfileRequest {
        // A decoder for any format other than JSON fails here with a ClassCastException.
        val dec = decoder as JsonDecoder
        val json = dec.decodeJsonElement().jsonObject

        // The nested decodes use a SoltetraJson instance created here, not dec.json, so its
        // settings govern how the profile and the location are read.
        val soltetraJson = SoltetraJson()
        val profile = soltetraJson.decodeFromJsonElement(
            CustomerProfile.serializer(),
            json
        )
        val structuredBirthLocationDescriptor = UpdateProfileRequest.StructuredBirthLocation.serializer().descriptor

        // The flattened birth location is present only if one of its required fields is in the object
        val structuredBirthLocation = (0 until structuredBirthLocationDescriptor.elementsCount)
            .firstOrNull { !structuredBirthLocationDescriptor.isElementOptional(it) && json.containsKey(
                structuredBirthLocationDescriptor.getElementName(it)
            ) }
            ?.let {
                soltetraJson.decodeFromJsonElement(
                    UpdateProfileRequest.StructuredBirthLocation.serializer(),
                    json,
                )
            }
        return UpdateProfileRequest(
            profile = profile,
            displayedCountry = json["displayedCountry"]?.jsonPrimitive?.contentOrNull,
            structuredBirthLocation = structuredBirthLocation,
            userTypedBirthLocation = json["userTypedBirthLocation"]?.jsonPrimitive?.contentOrNull,
        )
    }

    override fun serialize(encoder: Encoder, value: UpdateProfileRequest) {
        val enc = encoder as JsonEncoder
        val result = buildJsonObject {
            // Profile keys go in first. A later put with the same key replaces the earlier value,
            // so the location fields win on any clash.
            enc.json.encodeToJsonElement(CustomerProfile.serializer(), value.profile).jsonObject
                .forEach { (pKey, pValue) -> put(pKey, pValue) }
            // A null value is written as JSON null, so this key is always emitted.
            put("displayedCountry", value.displayedCountry)
            put("userTypedBirthLocation", value.userTypedBirthLocation)
            // When the value is null, none of its fields are written, which the decoder reads back
            // as an absent location.
            value.structuredBirthLocation?.let { structuredBirthLocation ->
                enc.json.encodeToJsonElement(
                    UpdateProfileRequest.StructuredBirthLocation
                        .serializer(),
                    structuredBirthLocation
                ).jsonObject
                    .forEach { stringJsonElementEntry ->
                        put(stringJsonElementEntry.key, stringJsonElementEntry.value)
                    }
            }
        }
        enc.encodeJsonElement(result)
    }
}
