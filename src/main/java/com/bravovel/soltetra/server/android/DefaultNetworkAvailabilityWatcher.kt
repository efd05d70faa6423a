/*
 * Passes changes in the system default network's availability on to one optional listener. A
 * ConnectivityManager callback is registered by startWatching and removed by stopWatching. It
 * reports onAvailable with the network handle as a string, and treats both onLost and
 * onUnavailable as "unavailable". The listener can be swapped or cleared at any time, and events
 * that arrive while it is null are only logged. The same callback object is used to register and
 * unregister, so each startWatching should be paired with one stopWatching.
 */
package com.bravovel.soltetra.server.android

import android.net.ConnectivityManager
import android.net.Network

import mu.KotlinLogging

class DefaultNetworkAvailabilityWatcher(private val connectivityManager: ConnectivityManager) :
    NetworkAvailabilityWatcher {

    private val log = KotlinLogging.logger { }

    private var networkAvailabilityListener: NetworkAvailabilityWatcher.Listener? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            log.debug { "Network available: $network" }
            // The handle is a number, sent as its decimal text so the listener gets a string it
            // can compare between events.
            networkAvailabilityListener?.onNetworkAvailable(network.networkHandle.toString())
        }

        override fun onLost(network: Network) {
            log.debug { "Network lost: $network" }
            // No network is passed on, so the listener cannot tell which network was lost.
            networkAvailabilityListener?.onNetworkUnavailable()
        }

        override fun onUnavailable() {
            log.warn { "Requested network unavailable" }
            networkAvailabilityListener?.onNetworkUnavailable()
        }
    }

    override fun setNetworkAvailabilityListener(networkAvailabilityListener: NetworkAvailabilityWatcher.Listener?) {
        this.networkAvailabilityListener = networkAvailabilityListener
    }

    override fun startWatching() {
        log.debug { "Activating network callback" }
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun stopWatching() {
        log.debug { "Deactivating network callback" }
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
