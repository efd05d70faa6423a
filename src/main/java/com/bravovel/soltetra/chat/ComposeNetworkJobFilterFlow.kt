/*
 * Wraps a flow of read-fact lists so that its collectors receive only non-empty lists. Each
 * collect call collects the source again through the filtering collector.
 */
package com.bravovel.soltetra.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun ComposeNetworkJobFilter(source: Flow<List<LocalRead>>): Flow<List<LocalRead>> =
    object : Flow<List<LocalRead>> {
        override suspend fun collect(collector: FlowCollector<List<LocalRead>>) {
            source.collect(ComposeNetworkJobFilter(collector))
        }
    }
