/*
 * Serializable paywall configuration whose three screens are each optional and decode to null when
 * absent.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class Paywall(
    val primaryScreen: PaywallScreen? = null,
    val secondaryScreen: PaywallScreen? = null,
    val profileScreen: ProfilePaywallScreen? = null
)
