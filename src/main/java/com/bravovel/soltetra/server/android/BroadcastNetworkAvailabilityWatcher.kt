/*
 * Reports network availability to one listener through a broadcast receiver for
 * connectivity-change intents, and onReceive runs on a background handler thread. startWatching
 * registers the receiver and stopWatching unregisters the same instance, so the two calls must be
 * paired. The listener can be replaced at any time and is read again on each broadcast.
 */
package com.bravovel.soltetra.server.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.HandlerThread

import mu.KotlinLogging

/**
 * Watches network availability through the connectivity change broadcast.
 */
class BroadcastNetworkAvailabilityWatcher(val context: Context) : NetworkAvailabilityWatcher {
    private var networkAvailabilityListener: NetworkAvailabilityWatcher.Listener? = null
    private val log = KotlinLogging.logger {}

    /**
     * The thread is created and started lazily on the first startWatching call, then reused for
     * every later registration.
     */
    private val connectivityHandler: Handler by lazy {
        HandlerThread("ConnectivityThread").let {
            it.start()
            Handler(it.looper)
        }
    }

    override fun setNetworkAvailabilityListener(value: NetworkAvailabilityWatcher.Listener?) {
        networkAvailabilityListener = value
    }

    override fun startWatching() {
        log.debug { "Activating network broadcast receiver" }
        context.registerReceiver(
            receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), null, connectivityHandler
        )
    }

    override fun stopWatching() {
        log.debug { "Deactivating network broadcast receiver" }
        context.unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager?

            if (connectivityManager == null) {
                log.error { "ConnectivityManager not available" }
                return
            }

            // Uses the NetworkInfo carried in EXTRA_OTHER_NETWORK_INFO when the intent has it, and
            // otherwise the manager's current active network.
            val networkInfo: NetworkInfo? = intent.getParcelableExtra<NetworkInfo?>(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO) ?: connectivityManager.activeNetworkInfo

            log.debug { "Received network info: $networkInfo" }

            // A null network info and a disconnected network both report unavailable. Only a
            // connected or connecting network passes its typeName.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                networkAvailabilityListener?.onNetworkAvailable(networkInfo.typeName)
            } else {
                networkAvailabilityListener?.onNetworkUnavailable()
            }
        }
    }
}
