/*
 * Bundles customer ids, device ids, app version and push token into one value.
 */
package com.bravovel.soltetra.terms

/**
 * Every field has a default; customerId may be null but defaults to 0.
 */
data class AppInfoAlert(
    val customerId: Long? = 0,
    val cuids: Set<String> = setOf(),
    val deviceId: String = "",
    val alternativeIds: List<String> = listOf(),
    val applicationVersion: String = "",
    val pushToken: String = ""
)
