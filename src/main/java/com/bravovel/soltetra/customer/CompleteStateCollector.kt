/*
 * Maps each upstream CustomerProfile to whether its customerDetails report complete, emitting one
 * Boolean per profile; other values fail the cast.
 */
package com.bravovel.soltetra.customer

import kotlinx.coroutines.flow.FlowCollector

class CompleteStateCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val customerProfile = value as CustomerProfile

        val isComplete = customerProfile.customerDetails.isComplete()

        downstream.emit(isComplete)
    }
}
