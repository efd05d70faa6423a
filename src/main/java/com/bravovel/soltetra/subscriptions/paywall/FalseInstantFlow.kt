/*
 * Wraps an Instant flow so that each value reaches the collector as a pair tagged false, through
 * FalseInstantCollector. For example, an instant t arrives as (false, t).
 */
package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FalseInstantFlow(
    private val source: Flow<Instant>,
): Flow<Pair<Boolean, Instant>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Instant>>) {
        source.collect(FalseInstantCollector(collector))
    }
}
