/*
 * Contract for a source that composes a network job; the call suspends, so callers need a
 * coroutine.
 */
package com.bravovel.soltetra.server

interface SuspendableNetworkJobSource {

    suspend fun composeNetworkJob()
}
