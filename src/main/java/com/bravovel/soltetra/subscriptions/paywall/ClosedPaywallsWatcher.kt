package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant

import kotlin.Pair

import kotlinx.coroutines.delay

/**
 * closedPaywalls is kept across calls and keyed by instant, so a repeated close time counts once.
 * With 2 expected, the first close leaves size 1 < 2.
 */
internal class ClosedPaywallsWatcher(
    private val expectedPaywallsCount: Int,
    private val impl: PaywallServiceImpl,
    private val closedPaywalls: MutableSet<Instant>,
) {
    suspend operator fun invoke(pair: Pair<Pair<Boolean, Instant>, Boolean>) {
        val (isClosed, time) = pair.first
        val billingStarted = pair.second
        impl.log.info(PaywallStateLogMessage(isClosed, time, billingStarted))
        if (isClosed) {
            closedPaywalls.add(time)
        }
        // a paywall was closed before all expected paywalls were shown and no billing flow was started:
        // give the next paywall time to open, then mark the paywall flow as interrupted
        if (isClosed
            && closedPaywalls.size < expectedPaywallsCount
            && billingStarted.not()
        ) {
            // 1000 ms × 3 = 3 s grace before Interrupted.
            delay(1000L * 3)
            impl.log.info(PaywallNotOpenedMessage)
            impl.paywallStateFlow.emit(PaywallFlowState.FinishFlow.Interrupted)
        }
    }
}
