/*
 * Exposes network-job activation status as a StateFlow, which always holds a current value for
 * collectors.
 */
package com.bravovel.soltetra.server

import kotlinx.coroutines.flow.StateFlow

interface NetworkJobActivationStatusProvider {
    val networkJobActivationStatus: StateFlow<NetworkJobsActivationStatus>
}
