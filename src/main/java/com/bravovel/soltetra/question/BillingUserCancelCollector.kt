/*
 * Forwards only BillingUserCancel paywall states to the wrapped collector, already narrowed to
 * that type, and silently drops every other state.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState

import kotlinx.coroutines.flow.FlowCollector

class BillingUserCancelCollector(private val downstream: FlowCollector<PaywallFlowState.BillingUserCancel>) : FlowCollector<PaywallFlowState> {
    override suspend fun emit(value: PaywallFlowState) {
        if (value is PaywallFlowState.BillingUserCancel) downstream.emit(value)
    }
}
