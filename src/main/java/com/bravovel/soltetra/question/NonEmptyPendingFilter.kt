/*
 * Wraps a flow of pending-question lists so collectors receive no empty lists, using
 * NonEmptyPendingCollector.
 */
package com.bravovel.soltetra.question

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyPendingFilter(private val source: Flow<List<PendingQuestion>>) : Flow<List<PendingQuestion>> {
    override suspend fun collect(collector: FlowCollector<List<PendingQuestion>>) {
        source.collect(NonEmptyPendingCollector(collector))
    }

}
