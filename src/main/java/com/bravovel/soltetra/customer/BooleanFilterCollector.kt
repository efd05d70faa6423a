/*
 * Forwards only true values downstream and drops false ones; a non-Boolean value fails the cast.
 */
package com.bravovel.soltetra.customer

import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val bool = value as Boolean

        if (bool) {
            downstream.emit(value)
        }
    }
}
