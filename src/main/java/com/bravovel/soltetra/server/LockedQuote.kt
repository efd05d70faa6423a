/*
 * A serializable singleton variant of Quote that adds no fields.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
internal object LockedQuote : Quote()
