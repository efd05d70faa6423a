package com.bravovel.soltetra.server.android

/** Tells a listener when the device gets or loses a network. */
interface NetworkAvailabilityWatcher {
    fun setNetworkAvailabilityListener(networkAvailabilityListener: Listener?)
    fun startWatching()
    fun stopWatching()

    interface Listener {
        fun onNetworkAvailable(networkName: String)
        fun onNetworkUnavailable()
    }
}
