/*
 * Runs the network watcher only while the observed lifecycle is started, calling start on onStart
 * and stop on onStop.
 */
package com.bravovel.soltetra

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bravovel.soltetra.server.NetworkStatusWatcher

class NetworkWatcherLifecycleObserver(
  private val watcher: NetworkStatusWatcher,
) : DefaultLifecycleObserver {
  override fun onStart(owner: LifecycleOwner) {
    watcher.start()
  }

  override fun onStop(owner: LifecycleOwner) {
    watcher.stop()
  }
}
