/*
 * Forwards only BillingFail values to the downstream collector and silently drops every other
 * value; FilterIsInstanceFlow uses it as its sink.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState

import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector<T>(private val downstream: FlowCollector<PaywallFlowState.BillingFail?>) :
  FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (value is PaywallFlowState.BillingFail) {
      downstream.emit(value)
    }
  }
}
