/*
 * Suspends until the status flow reports a value above NO_INTERNET, then runs the block, logging
 * and rethrowing any failure.
 */
package com.bravovel.soltetra.server

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

import mu.KotlinLogging

private val log = KotlinLogging.logger { }

suspend fun <R> Flow<NetworkStatus>.doWhenConnected(block: suspend () -> R): R = try {
    // If the flow completes without such a value, first() throws NoSuchElementException, which
    // lands in the error branch.
    filter { it > NetworkStatus.NO_INTERNET }.first()
    block()
} catch (e: CancellationException) {
    // Cancellation is also an Exception, so this catch must come before the generic one to keep it
    // at debug level.
    log.debug(e) { "Network dependent  coroutine $block cancelled" }
    throw e
} catch (e: Exception) {
    log.error(e) { "Fail to execute network dependent coroutine $block" }
    throw e
}
