/*
 * Wraps a byte-array flow and forwards each element unchanged, dropping only zero-length arrays;
 * order, completion and upstream exceptions pass through.
 */
package com.bravovel.soltetra.customer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyBytesFlow(
    private val upstream: Flow<ByteArray>,
) : Flow<ByteArray> {
    override suspend fun collect(collector: FlowCollector<ByteArray>) {
        upstream.collect { bytes ->
            if (bytes.isNotEmpty()) {
                collector.emit(bytes)
            }
        }
    }
}
