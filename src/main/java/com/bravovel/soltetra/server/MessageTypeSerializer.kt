/*
 * Serializes Message.Type through the shared enum base class, giving OTHER as its default value.
 */
package com.bravovel.soltetra.server

object MessageTypeSerializer : CommonEnumWithDefaultSerializer<Message.Type, Message.Type>(
    serializableClass = Message.Type::class,
    defaultValue = Message.Type.OTHER,
)
