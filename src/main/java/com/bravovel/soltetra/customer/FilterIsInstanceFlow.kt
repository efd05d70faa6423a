/*
 * Exposes an untyped upstream flow as Flow<T> by sending every collection through
 * FilterIsInstanceCollector, which forwards only Purchased values.
 */
package com.bravovel.soltetra.customer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow<out T> (private val upstream: Flow<Any?>) : Flow<T>
{
	override suspend fun collect (collector: FlowCollector<T>) { upstream.collect(FilterIsInstanceCollector<T>(collector)) }
}
