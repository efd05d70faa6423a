/*
 * Turns a flow of customer profiles into a flow of completeness flags through
 * CompleteStateCollector.
 */
package com.bravovel.soltetra.customer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompleteStateFlow(
    private val upstream: Flow<CustomerProfile>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CompleteStateCollector(collector))
    }
}
