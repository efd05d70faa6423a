/*
 * Turns the provider's service-availability flow into the SERVICE_UNAVAILABLE visual status and is
 * registered as a lifecycle observer. The first onStart launches one app-scoped collection that
 * runs for the lifetime of that scope. Later onStart calls do nothing, so the flow is never
 * collected twice. Each emitted status either activates or deactivates that one visual status on
 * the shared manager.
 */
package com.bravovel.soltetra

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ServiceUnavailableStatus
import com.bravovel.soltetra.server.ServiceUnavailableStatusProvider
import com.bravovel.soltetra.visualstatus.VisualStatusManager

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

class ServiceUnavailableStatusPublisher(
    private val appScope: AppScope,
    private val serviceUnavailableStatusProvider: ServiceUnavailableStatusProvider,
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>
) : DefaultLifecycleObserver {

    private val started = AtomicBoolean()

    override fun onStart(owner: LifecycleOwner) {
        // compareAndSet lets only the first caller launch the collector, even when several threads
        // call at once. No stop event resets the flag.
        if (started.compareAndSet(false, true)) {
            appScope.launch {
                serviceUnavailableStatusProvider.serviceUnavailableFlow.collect { serviceUnavailableStatus ->
                    if (serviceUnavailableStatus > ServiceUnavailableStatus.UNAVAILABLE) {
                        // Statuses that compare above UNAVAILABLE clear the visual status.
                        // UNAVAILABLE itself and anything that compares below it raise the status.
                        statusManager.deactivate(AstrologerVisualStatus.SERVICE_UNAVAILABLE)
                    } else {
                        statusManager.activate(AstrologerVisualStatus.SERVICE_UNAVAILABLE)
                    }
                }
            }
        }
    }
}
