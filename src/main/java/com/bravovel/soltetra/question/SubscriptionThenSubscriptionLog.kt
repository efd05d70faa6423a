/*
 * Captures the question id, the primary and secondary flags and both purchase scheme modes, and
 * renders them into one log line for the SUBSCRIPTION_THEN_SUBSCRIPTION flow only when invoked.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.ApplicationSettings
import java.util.UUID

internal class SubscriptionThenSubscriptionLog(
    private val quid: UUID,
    private val hasPrimary: Boolean,
    private val hasSecondary: Boolean,
    private val purchaseSchemeSecondaryMode: ApplicationSettings.PurchaseSchemeMode,
    private val purchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode,
) : () -> String {

    /**
     * The values are joined in a fixed order: id, hasPrimary, hasSecondary, the secondary mode,
     * then the primary mode.
     */
    override fun invoke(): String {
        return "Start SUBSCRIPTION_THEN_SUBSCRIPTION flow $quid " +
                "hasPrimary = $hasPrimary " +
                "hasSecondary = $hasSecondary" +
                "purchaseSchemeSecondaryMode = $purchaseSchemeSecondaryMode" +
                "purchaseSchemeMode = $purchaseSchemeMode"
    }

}
