/*
 * Exposes a paywall state flow as a flow of only its FinishFlow states, filtered by
 * FinishFlowCollector.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FinishFlowFilter(private val source: Flow<PaywallFlowState>) : Flow<PaywallFlowState.FinishFlow> {
    override suspend fun collect(collector: FlowCollector<PaywallFlowState.FinishFlow>) {
        // Every collect call wraps the given collector anew and collects source.
        source.collect(FinishFlowCollector(collector))
    }
}
