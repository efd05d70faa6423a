/*
 * Mirrors network availability into the NO_INTERNET visual status once a lifecycle owner starts.
 * The flow is collected in the app scope, not the owner's, so collection is not tied to that
 * owner's lifecycle. Only the first onStart launches it.
 */
package com.bravovel.soltetra

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NetworkStatusPublisher(
    networkStatusFlow: Flow<NetworkStatus>,
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>,
    private val appScope: AppScope,
) : DefaultLifecycleObserver {

    private val networkStatusFlow: Flow<NetworkStatus> = networkStatusFlow
    /**
     * Set by the first onStart so that later starts do not launch a second collector.
     */
    private val started = AtomicBoolean()

    override fun onStart(owner: LifecycleOwner) {
        // Example: statuses AVAILABLE, AVAILABLE, X, Y, AVAILABLE, where X and Y are other
        // statuses. The first two are dropped, X activates, Y is skipped as the same availability,
        // and the last AVAILABLE deactivates.
        if (started.compareAndSet(false, true)) {
            // Skip leading "available" statuses and react only to availability changes
            networkStatusFlow
                .dropWhile { it == NetworkStatus.AVAILABLE }
                .distinctUntilChanged { old, new -> (old == NetworkStatus.AVAILABLE) == (new == NetworkStatus.AVAILABLE) }
                .onEach { status ->
                    if (status == NetworkStatus.AVAILABLE) {
                        statusManager.deactivate(AstrologerVisualStatus.NO_INTERNET)
                    } else {
                        statusManager.activate(AstrologerVisualStatus.NO_INTERNET)
                    }
                }
                .launchIn(appScope)
        }
    }
}
