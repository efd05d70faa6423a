/*
 * Serializer for AdNetworkPurchaseLogMode built on CommonEnumWithDefaultSerializer, with NONE as
 * its default.
 */
package com.bravovel.soltetra.server

object AdNetworkPurchaseLogModeSerializer : CommonEnumWithDefaultSerializer<AdNetworkPurchaseLogMode,AdNetworkPurchaseLogMode>(
    AdNetworkPurchaseLogMode::class,AdNetworkPurchaseLogMode.NONE)
