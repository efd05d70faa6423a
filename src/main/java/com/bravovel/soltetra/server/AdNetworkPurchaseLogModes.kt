/*
 * Holds one purchase log mode per ad network, and each field is read and written through
 * AdNetworkPurchaseLogModeSerializer rather than the plain enum serializer.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class AdNetworkPurchaseLogModes(
    @Serializable(AdNetworkPurchaseLogModeSerializer::class)
    val firebase: AdNetworkPurchaseLogMode,
    @Serializable(AdNetworkPurchaseLogModeSerializer::class)
    val facebook: AdNetworkPurchaseLogMode,
    @Serializable(AdNetworkPurchaseLogModeSerializer::class)
    val appsFlyer: AdNetworkPurchaseLogMode
)
