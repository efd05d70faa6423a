/*
 * Returns the injected NetworkJobActivation as a NetworkJobActivationStatusProvider, so one
 * instance serves both types.
 */
package com.bravovel.soltetra.server

import dagger.internal.Preconditions

import javax.inject.Provider

abstract class NetworkJobModule_ProvideNetworkJobActivationStatusProviderFactory : Provider<Any> {
    companion object {
        /**
         * An instance that does not implement NetworkJobActivationStatusProvider fails the cast
         * with ClassCastException before the null check runs.
         */
        @JvmStatic
        fun provideNetworkJobActivationStatusProvider(
            jobActivationStatus: NetworkJobActivation,
        ): NetworkJobActivationStatusProvider =
            Preconditions.checkNotNullFromProvides(jobActivationStatus as NetworkJobActivationStatusProvider)
    }
}
