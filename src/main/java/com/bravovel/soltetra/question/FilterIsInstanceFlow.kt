/*
 * Narrows a paywall state flow to its BillingFail states: each collect wraps the caller's
 * collector in FilterIsInstanceCollector, so every collect starts a new upstream collection.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(private val upstream: Flow<PaywallFlowState>) :
  Flow<PaywallFlowState.BillingFail?> {
  override suspend fun collect(collector: FlowCollector<PaywallFlowState.BillingFail?>) {
    upstream.collect(FilterIsInstanceCollector(collector))
  }
}
