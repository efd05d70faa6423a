/*
 * Counts paywall closings in a caller-supplied set of close times. When a closing without purchase
 * brings the set to the expected count, it calls onCancelPaywalls on the impl.
 */
package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Records closed paywalls and calls [PaywallServiceImpl.onCancelPaywalls] once
 * the expected number of paywalls is closed without a purchase.
 */
internal class ClosedPaywallsCollector(
    private val impl: PaywallServiceImpl,
    private val closedPaywalls: MutableSet<Instant>,
    private val expectedPaywallsCount: Int,
) {
    suspend operator fun invoke(paywallTime: Pair<Instant, Boolean>) {
        val (time, makePurchase) = paywallTime
        // A repeated close time is counted only once, because the set holds each time only once.
        closedPaywalls.add(time)
        impl.log.info {
            "Closed paywalls: $closedPaywalls, expected count: $expectedPaywallsCount, makePurchase: $makePurchase"
        }
        if (closedPaywalls.size >= expectedPaywallsCount && !makePurchase) {
            impl.log.info { "All paywalls closed without purchase" }
            // The callback still runs to completion if the collecting coroutine is cancelled.
            withContext(NonCancellable) {
                impl.onCancelPaywalls()
            }
        }
    }
}
