/*
 * Lazily formats one paywall event: its closed flag, its timestamp and whether billing had
 * started.
 */
package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant

internal class PaywallStateLogMessage(
    private val isClosed: Boolean,
    private val time: Instant,
    private val billingStarted: Boolean,
) : () -> String {
    override fun invoke(): String {
        return "isClosed = $isClosed, time = $time billingStarted = $billingStarted"
    }
}
