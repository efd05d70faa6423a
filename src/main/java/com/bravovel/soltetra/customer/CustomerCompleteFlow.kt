package com.bravovel.soltetra.customer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each customer profile to whether it is complete.
 */
internal class CustomerCompleteFlow(
    private val source: Flow<CustomerDetails>
) : Flow<Boolean> {
    /**
     * Emits one value per upstream profile, with no de-duplication of repeated results.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            collector.emit(it.isComplete())
        }
    }
}
