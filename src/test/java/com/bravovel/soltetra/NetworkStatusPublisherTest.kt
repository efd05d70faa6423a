/*
 * Drives NetworkStatusPublisher with a hand-fed shared flow of NetworkStatus and a
 * VisualStatusManager that records its calls. The test checks that consecutive down statuses
 * activate NO_INTERNET once, that recovery deactivates it, and that two onStart calls subscribe
 * only once. Each call appends "+STATUS" or "-STATUS" to a state flow, so the test can suspend
 * until enough calls have arrived.
 */
package com.bravovel.soltetra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** The visual status bar's "no internet": shown while the network is down, cleared once when it is back. */
class NetworkStatusPublisherTest {

    /**
     * A state flow, so the test can await a call count with first { }.
     */
    private val calls = MutableStateFlow<List<String>>(emptyList())

    private val manager = object : VisualStatusManager<AstrologerVisualStatus> {
        override val defaultStatus = AstrologerVisualStatus.IDLE
        override fun activate(status: AstrologerVisualStatus) { calls.value = calls.value + "+$status" }
        override fun deactivate(status: AstrologerVisualStatus) { calls.value = calls.value + "-$status" }
        // Fails the test if the publisher reads the status.
        override fun observeVisualStatus(): StateFlow<AstrologerVisualStatus> = error("not used")
    }

    private val owner = object : LifecycleOwner {
        // Fails the test if the publisher touches the owner's lifecycle.
        override val lifecycle: Lifecycle get() = error("not used")
    }

    @Test
    fun noInternetIsShownOnceWhileDownAndClearedWhenBack() = runBlocking {
        val appScope = AppScope()
        val network = MutableSharedFlow<NetworkStatus>()
        val publisher = NetworkStatusPublisher(network, manager, appScope)
        publisher.onStart(owner)
        publisher.onStart(owner) // a second start collects nothing more
        withTimeout(5_000) { network.subscriptionCount.first { it > 0 } }
        // the leading "available" is no change; two kinds of "down" in a row show the status once
        for (status in listOf(NetworkStatus.AVAILABLE, NetworkStatus.NO_INTERNET, NetworkStatus.UNAVAILABLE, NetworkStatus.AVAILABLE)) {
            // With no buffer, each emit suspends until the subscriber takes the value, so the
            // statuses arrive in order.
            network.emit(status)
        }
        withTimeout(5_000) { calls.first { it.size >= 2 } }
        // Traced: AVAILABLE changes nothing, NO_INTERNET gives "+", UNAVAILABLE stays down with no
        // call, and AVAILABLE gives "-".
        assertEquals(listOf("+NO_INTERNET", "-NO_INTERNET"), calls.value)
        // Still one subscriber, so the second onStart started no second collection.
        assertEquals(1, network.subscriptionCount.value)
        // runBlocking does not wait on appScope; cancelling it ends the publisher's collection.
        appScope.cancel()
    }
}
