/*
 * Exposes a paywall state flow as a flow of only its BillingUserCancel states, with
 * BillingUserCancelCollector doing the filtering.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingUserCancelFilter(private val source: Flow<PaywallFlowState>) : Flow<PaywallFlowState.BillingUserCancel> {
    override suspend fun collect(collector: FlowCollector<PaywallFlowState.BillingUserCancel>) {
        // Each collection collects source again through a fresh filtering wrapper.
        source.collect(BillingUserCancelCollector(collector))
    }
}
