/*
 * Serializable paywall screen text and button scaling values, where every field defaults to null.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class PaywallScreen(
    val header: String? = null,
    val buttonName: String? = null,
    val buttonHeightScale: Float? = null,
    val buttonFontSizeScale: Float? = null
)
