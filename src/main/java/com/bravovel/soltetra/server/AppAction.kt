/*
 * Sealed set of app actions, each with an id; ShowPaywall adds an optional scheme mode and
 * paywall, both null when absent.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
sealed class AppAction() {
    @Serializable
    data class ShowPaywall(
        val id: Long,
        val purchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode? = null,
        val paywall: Paywall? = null,
    ) : AppAction()

    /**
     * The id defaults to Long.MIN_VALUE when none is given.
     */
    data class NoAppAction(val id: Long = Long.MIN_VALUE) : AppAction()
}
