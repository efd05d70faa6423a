/*
 * Lifecycle observer that, when its owner is created, only logs a debug message and initializes no
 * tracking module.
 */
package com.bravovel.soltetra.appsflyerimpl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import mu.KLogger

class AppsFlyerInitializerObserver(private val log: KLogger) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        log.debug { "No operation AppsFlyer module initialization" }
    }
}
