/*
 * get always returns null. The companion builds a ServiceUnavailableHandler from the activation
 * status publisher, the API and the app scope. It returns the handler typed as
 * ServiceUnavailableStatusProvider, the type that provideLifecycleObserver in
 * VisualStatusModule_NetworkStatusPublisherFactory casts.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher
import com.bravovel.soltetra.server.ServiceUnavailableHandler
import com.bravovel.soltetra.server.ServiceUnavailableStatusProvider
import com.bravovel.soltetra.server.SoltetraApi

import javax.inject.Provider

class VisualStatusModule_ProvideServiceUnavailablePublisherFactory : Provider<Any?> {
    override fun get(): Any? {
        return null
    }

    companion object {
        @JvmStatic
        fun provideServiceUnavailableHandler(
            networkJobExecutor: NetworkJobActivationStatusPublisher,
            soltetraApi: SoltetraApi,
            appScope: AppScope
        ): ServiceUnavailableStatusProvider {
            // A new handler is created on every call, and any sharing has to come from the caller.
            return ServiceUnavailableHandler(
                networkJobExecutor,
                soltetraApi,
                appScope
            )
        }
    }
}
