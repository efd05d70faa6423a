/*
 * Passes only FinishFlow paywall states to the wrapped collector, already narrowed to that type,
 * and discards all other states.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState

import kotlinx.coroutines.flow.FlowCollector

class FinishFlowCollector(private val downstream: FlowCollector<PaywallFlowState.FinishFlow>) : FlowCollector<PaywallFlowState> {
    override suspend fun emit(value: PaywallFlowState) {
        if (value is PaywallFlowState.FinishFlow) downstream.emit(value)
    }
}
