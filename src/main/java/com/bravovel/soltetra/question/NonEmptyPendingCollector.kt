/*
 * Forwards a pending-question list downstream only when it has at least one item, dropping empty
 * lists.
 */
package com.bravovel.soltetra.question

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyPendingCollector(private val downstream: FlowCollector<List<PendingQuestion>>): FlowCollector<List<PendingQuestion>> {
    override suspend fun emit(value: List<PendingQuestion>) {
        if (value.isNotEmpty()){
            downstream.emit(value)
        }
    }
}
