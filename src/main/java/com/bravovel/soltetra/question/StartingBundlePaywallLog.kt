/*
 * Holds the purchase scheme mode and question id, and formats the starting-bundle paywall log
 * message only when invoked.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.ApplicationSettings
import java.util.UUID

internal class StartingBundlePaywallLog(
    private val nextActionPurchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode,
    private val quid: UUID
) : () -> String {

    override fun invoke(): String {
        return "Starting bundle $nextActionPurchaseSchemeMode paywall $quid"
    }

}
