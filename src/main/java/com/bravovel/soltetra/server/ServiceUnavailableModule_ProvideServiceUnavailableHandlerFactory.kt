/*
 * Builds a new ServiceUnavailableHandler on each call from the job activation publisher, the API
 * and the app scope.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope

import javax.inject.Provider

abstract class ServiceUnavailableModule_ProvideServiceUnavailableHandlerFactory : Provider<Any> {
    companion object {
        /**
         * The networkJobExecutor argument is passed directly as the handler's networkJobActivator,
         * despite the different names.
         */
        @JvmStatic
        fun provideServiceUnavailableHandler(
            networkJobExecutor: NetworkJobActivationStatusPublisher,
            soltetraApi: SoltetraApi,
            appScope: AppScope,
        ): ServiceUnavailableHandler = ServiceUnavailableHandler(
            networkJobActivator = networkJobExecutor,
            soltetraApi = soltetraApi,
            appScope = appScope,
        )
    }
}
