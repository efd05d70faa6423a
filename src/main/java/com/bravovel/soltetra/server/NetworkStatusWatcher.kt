package com.bravovel.soltetra.server

import kotlinx.coroutines.flow.Flow

interface NetworkStatusWatcher {
    /**
     * Consumers treat any status above NO_INTERNET as connected.
     */
    val statusObservable: Flow<NetworkStatus>

    fun start()

    fun stop()

    /**
     * Force connectivity checking
     * [statusObservable] will be updated if some status changed
     */
    fun recheckInternetAvailability()
}
