/*
 * Sealed, serializable Content subtype whose serial name is "Quote".
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Quote")
sealed class Quote : Content() {}
