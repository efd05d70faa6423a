/*
 * Serializes an enum by element index and decodes it leniently. An unknown name or an out-of-range
 * index is logged and replaced by the configured default instead of failing. The descriptor built
 * from the enum constants is shared by both directions, so each constant's position in that array
 * is its position on the wire.
 */
package com.bravovel.soltetra.server

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import mu.KotlinLogging
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi

/**
 * A common serializer for all the enums with default value that is used whenever it can't decode some value
*/
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
open class CommonEnumWithDefaultSerializer<E: Enum<E>, DT: E?>(
    serializableClass: KClass<E>,
    val defaultValue: DT
) : KSerializer<E> {

    /**
     * Kept in declaration order, since positions here are the indexes that encodeEnum and
     * decodeEnum use. If the lookup yields nothing it falls back to an empty array, which gives a
     * descriptor with no elements.
     */
    val constants = serializableClass.java.enumConstants ?: arrayOf()

    /**
     * Named after the Java class name, with one element per constant named by its Kotlin name, so
     * a JSON format reads and writes those names.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        serializableClass.java.name,
        SerialKind.ENUM
    ) {
        constants.forEach { e ->
            val impl = buildSerialDescriptor("$serialName.${e.name}", StructureKind.OBJECT)
            element(e.name, impl)
        }
    }

    override fun deserialize(decoder: Decoder): E {
        return try {
            // For JSON, a string that matches no element name throws SerializationException, and
            // the catch below turns it into the default.
            val ordinal = decoder.decodeEnum(descriptor)
            // An index beyond the constants, for example ordinal 5 with three constants, gives
            // null here and falls back to the default.
            constants.getOrNull(ordinal) ?: run {
                KotlinLogging.logger {}.warn { "Can't decode enum. $ordinal is not among valid \$${descriptor.serialName} enum values, values size is ${constants.size}. Show default value $defaultValue" }
                defaultValue.orDefaultOf<E>()
            }
        } catch (e: SerializationException) {
            KotlinLogging.logger {}.warn(e) { "Can't decode enum. Show default value $defaultValue" }
            defaultValue.orDefaultOf<E>()
        }
    }

    override fun serialize(encoder: Encoder, value: E) {
        // indexOf gives -1 only for a value absent from the constants array.
        val index = constants.indexOf(value)
        if (index != -1) {
            encoder.encodeEnum(descriptor, index)
        } else
            throw IllegalStateException("$value is not a valid enum ${descriptor.serialName}, must be one of ${constants.contentToString()}")
    }

    override fun toString(): String = "kotlinx.serialization.internal.EnumSerializer<${descriptor.serialName}>"
}

/**
 * The default as the enum type without a null check: a null default (ButtonTypeSerializer) is the
 * value of a nullable field, which `as E` would turn into a NullPointerException.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.orDefaultOf(): T = this as T
