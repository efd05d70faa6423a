package com.bravovel.soltetra.subscriptions.paywall

import kotlinx.coroutines.delay

/**
 * Cancellation during the delay skips setting the delayed flag.
 */
private suspend fun PaywallViewModel.delayButton(delayMillis: Long) {
    delay(delayMillis)
    setState(DelayedButtonStateUpdate)
}
