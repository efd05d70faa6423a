/*
 * get always returns null. The companion hands back the given ServiceUnavailableStatusProvider
 * itself, typed as a LifecycleObserver.
 */
package com.bravovel.soltetra

import androidx.lifecycle.LifecycleObserver

import com.bravovel.soltetra.server.ServiceUnavailableStatusProvider

import java.util.Objects

import javax.inject.Provider

class VisualStatusModule_NetworkStatusPublisherFactory : Provider<Any?> {
    override fun get(): Any? {
        return null
    }

    companion object {
        @JvmStatic
        fun provideLifecycleObserver(serviceUnavailableHandler: ServiceUnavailableStatusProvider): LifecycleObserver {
            // The cast throws ClassCastException if the provider does not implement
            // LifecycleObserver.
            val observer = serviceUnavailableHandler as LifecycleObserver
            return Objects.requireNonNull(
                observer,
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
