/*
 * Server language codes, serialized through SupportedServerLangSerializer wherever this enum
 * appears.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable(SupportedServerLangSerializer::class)
enum class SupportedServerLang {
    UNSUPPORTED,
    EN,
    ES,
    RU,
    HI
}
