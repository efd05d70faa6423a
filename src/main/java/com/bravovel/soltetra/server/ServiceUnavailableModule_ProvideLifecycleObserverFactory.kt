/*
 * Returns the injected ServiceUnavailableStatusProvider as a LifecycleObserver, so the same object
 * is also available under that type.
 */
package com.bravovel.soltetra.server

import androidx.lifecycle.LifecycleObserver

import dagger.internal.Preconditions

import javax.inject.Provider

abstract class ServiceUnavailableModule_ProvideLifecycleObserverFactory : Provider<Any> {
    companion object {
        /**
         * The cast throws ClassCastException if the given instance does not implement
         * LifecycleObserver.
         */
        @JvmStatic
        fun provideLifecycleObserver(
            serviceUnavailableHandler: ServiceUnavailableStatusProvider,
        ): LifecycleObserver =
            Preconditions.checkNotNullFromProvides(serviceUnavailableHandler as LifecycleObserver)
    }
}
