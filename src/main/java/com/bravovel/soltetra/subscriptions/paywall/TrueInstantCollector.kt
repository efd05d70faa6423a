/*
 * Adapts a collector of flagged instants so that each plain Instant it receives is forwarded
 * tagged true.
 */
package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

internal class TrueInstantCollector(
    private val collector: FlowCollector<Pair<Boolean, Instant>>,
) : FlowCollector<Instant> {
    override suspend fun emit(value: Instant) {
        collector.emit(true to value)
    }
}
