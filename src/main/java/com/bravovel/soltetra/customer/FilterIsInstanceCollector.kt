/*
 * Forwards only PaywallFlowState.Purchased values to the downstream collector and drops every
 * other value. FilterIsInstanceFlow wraps each of its collectors in this class.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector<in T> (private val downstream: FlowCollector<T>) : FlowCollector<Any?>
{
	@Suppress("UNCHECKED_CAST")
	override suspend fun emit (value: Any?) { if (value is PaywallFlowState.Purchased) downstream.emit(value as T) }
}
