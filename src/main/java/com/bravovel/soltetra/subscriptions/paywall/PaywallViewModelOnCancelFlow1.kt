package com.bravovel.soltetra.subscriptions.paywall

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class PaywallViewModelOnCancelFlow1(
    private val viewModel: PaywallViewModel,
) {
    suspend fun run() {
        // NonCancellable lets onCancelPaywalls complete even if the calling coroutine is
        // cancelled.
        withContext(NonCancellable) {
            viewModel.paywallService.onCancelPaywalls()
        }
    }
}
