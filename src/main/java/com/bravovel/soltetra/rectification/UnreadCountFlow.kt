/*
 * Exposes an untyped upstream flow as a Flow of RectificationMode. Collecting it collects the
 * upstream through UnreadCountCollector, which maps each value as it arrives.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.RectificationMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class UnreadCountFlow(private val upstream : Flow<Any?>) : Flow<RectificationMode>{
    override suspend fun collect(collector: FlowCollector<RectificationMode>) {
        val unsafeFlow = UnreadCountCollector(collector)
        upstream.collect(unsafeFlow)
    }
}
