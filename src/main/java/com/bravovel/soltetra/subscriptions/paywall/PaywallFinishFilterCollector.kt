package com.bravovel.soltetra.subscriptions.paywall

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards only [PaywallFlowState.FinishFlow] values to the
 * downstream collector.
 */
internal class PaywallFinishFilterCollector(
    private val collector: FlowCollector<PaywallFlowState.FinishFlow>,
) : FlowCollector<Any?> {
    /**
     * States other than FinishFlow are dropped. FinishFlow values pass on in source order.
     */
    override suspend fun emit(value: Any?) {
        if (value is PaywallFlowState.FinishFlow) collector.emit(value)
    }
}
