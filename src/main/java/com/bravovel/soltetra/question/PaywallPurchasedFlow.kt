/*
 * Passes on only Purchased states from the wrapped paywall flow and drops nulls and every other
 * state; each collector triggers its own collection of the source.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaywallPurchasedFlow(private val source: Flow<PaywallFlowState?>) : Flow<PaywallFlowState?> {
    override suspend fun collect(collector: FlowCollector<PaywallFlowState?>) = source.collect { state ->
        if (state is PaywallFlowState.Purchased) collector.emit(state)
    }
}
