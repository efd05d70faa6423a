/*
 * Binds the enum-with-default serializer base to SupportedServerLang, passing UNSUPPORTED as the
 * default value.
 */
package com.bravovel.soltetra.server

object SupportedServerLangSerializer : CommonEnumWithDefaultSerializer<SupportedServerLang, SupportedServerLang>(
    SupportedServerLang::class,
    SupportedServerLang.UNSUPPORTED
)
