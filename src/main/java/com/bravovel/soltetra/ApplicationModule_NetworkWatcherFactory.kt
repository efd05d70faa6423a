/*
 * Assembles the network status watcher: a NetworkStatusWatcherImpl aimed at BuildConfig.API_URL
 * and running in the AppScope. It is fed by a composite of a ConnectivityManager-based watcher and
 * a broadcast-based watcher bound to the Application. get() resolves both providers and then calls
 * networkWatcher.
 */
package com.bravovel.soltetra

import android.app.Application

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.android.BroadcastNetworkAvailabilityWatcher
import com.bravovel.soltetra.server.android.CompositeNetworkAvailabilityWatcher
import com.bravovel.soltetra.server.android.DefaultNetworkAvailabilityWatcher
import com.bravovel.soltetra.server.android.NetworkStatusWatcherImpl

import dagger.internal.Provider

import java.net.URL

import splitties.systemservices.connectivityManager

class ApplicationModule_NetworkWatcherFactory(
  private val appProvider: Provider<Application>,
  private val appScopeProvider: Provider<AppScope>,
) : Provider<NetworkStatusWatcherImpl> {
  override fun get(): NetworkStatusWatcherImpl = networkWatcher(appProvider.get(), appScopeProvider.get())

  companion object {
    @JvmStatic
    fun networkWatcher(app: Application, appScope: AppScope): NetworkStatusWatcherImpl =
      NetworkStatusWatcherImpl(
        URL(BuildConfig.API_URL),
        appScope,
        CompositeNetworkAvailabilityWatcher(
          DefaultNetworkAvailabilityWatcher(connectivityManager),
          BroadcastNetworkAvailabilityWatcher(app),
        ),
      )
  }
}
