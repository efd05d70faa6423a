/*
 * Builds a log line comparing the number of closed paywalls with the expected count, plus whether
 * billing started.
 */
package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant

internal class ClosedPaywallsStatusMessage(
    private val expectedPaywallsCount: Int,
    private val closedPaywalls: Set<Instant>,
    private val billingStarted: Boolean,
) : () -> String {
    override fun invoke(): String {
        // Only the set's size is printed, so equal close Instants collapse and count once.
        return "Paywall closed = ${closedPaywalls.size}" +
            " expected paywalls = $expectedPaywallsCount" +
            " billingStarted = $billingStarted"
    }
}
