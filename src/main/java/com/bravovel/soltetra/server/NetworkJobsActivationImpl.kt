/*
 * Holds the activation status in a state flow that starts as ACTIVATED. activate and deactivate
 * set the status from a coroutine in the app scope, so the change lands after the call returns.
 * Repeating the current value emits nothing new.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NetworkJobsActivationImpl(
    private val appScope: com.bravovel.soltetra.core.AppScope,
) : NetworkJobActivation, NetworkJobActivationStatusProvider, NetworkJobActivationStatusPublisher {
    override val networkJobActivationStatus = MutableStateFlow(NetworkJobsActivationStatus.ACTIVATED)

    override fun activate() {
        appScope.launch {
            networkJobActivationStatus.value = NetworkJobsActivationStatus.ACTIVATED
        }
    }

    override fun deactivate() {
        appScope.launch {
            networkJobActivationStatus.value = NetworkJobsActivationStatus.DEACTIVATED
        }
    }
}
