/*
 * Exposes a shared stream of paywall states as a flow of only FinishFlow values, by wrapping each
 * collector so that all other states are dropped.
 */
package com.bravovel.soltetra.subscriptions.paywall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Filters [source] to only [PaywallFlowState.FinishFlow] events.
 */
internal class PaywallFinishFlow(
    private val source: SharedFlow<PaywallFlowState>,
) : Flow<PaywallFlowState.FinishFlow> {
    override suspend fun collect(collector: FlowCollector<PaywallFlowState.FinishFlow>) {
        source.collect(PaywallFinishFilterCollector(collector))
    }
}
