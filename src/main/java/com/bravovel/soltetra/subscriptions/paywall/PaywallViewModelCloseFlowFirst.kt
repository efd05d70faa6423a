package com.bravovel.soltetra.subscriptions.paywall

// cancels the paywall flow
internal suspend fun PaywallViewModel.closeFlowFirst() = onCancelFlow()
