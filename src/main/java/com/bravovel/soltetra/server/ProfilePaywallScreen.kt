/*
 * Serializable paywall screen texts: header, active and inactive button labels, and button scale
 * factors.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key missing from the input decodes as null.
 */
@Serializable
data class ProfilePaywallScreen(
    val header: String? = null,
    val buttonName: String? = null,
    val buttonHeightScale: Float? = null,
    val buttonFontSizeScale: Float? = null,
    val buttonNameInactive: String? = null
)
