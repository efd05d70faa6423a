/*
 * Binds Message.ButtonType to the shared enum-with-default serializer base, passing null as its
 * default.
 */
package com.bravovel.soltetra.server

public object ButtonTypeSerializer : CommonEnumWithDefaultSerializer<Message.ButtonType, Message.ButtonType?>(Message.ButtonType::class, null)
