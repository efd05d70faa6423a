package com.bravovel.soltetra.chat

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-empty lists of unsent read facts
fun ComposeNetworkJobFilter(downstream: FlowCollector<List<LocalRead>>): FlowCollector<List<LocalRead>> =
    FlowCollector { value ->
        if (value.isNotEmpty()) {
            // Empty lists stop here, so downstream only ever receives lists with at least one
            // entry.
            downstream.emit(value)
        }
    }
