/*
 * Exposes the current service availability as a state flow that observers can collect.
 */
package com.bravovel.soltetra.server

import kotlinx.coroutines.flow.StateFlow

interface ServiceUnavailableStatusProvider {
    val serviceUnavailableFlow: StateFlow<ServiceUnavailableStatus>
}
