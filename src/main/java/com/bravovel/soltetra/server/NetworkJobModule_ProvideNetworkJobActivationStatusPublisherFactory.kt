/*
 * Dagger factory for the status publisher: it takes the activation from its provider and returns
 * that same object cast to the publisher type.
 */
package com.bravovel.soltetra.server

import dagger.internal.Preconditions
import dagger.internal.Provider

class NetworkJobModule_ProvideNetworkJobActivationStatusPublisherFactory(
    private val activationProvider: Provider<NetworkJobActivation>,
) : Provider<NetworkJobActivationStatusPublisher> {
    /**
     * Unscoped: each get() reads the activation provider again, so the publisher is the activation
     * only for whatever instance that provider returns.
     */
    override fun get(): NetworkJobActivationStatusPublisher =
        provideNetworkJobActivationStatusPublisher(activationProvider.get())

    companion object {
        @JvmStatic
        fun provideNetworkJobActivationStatusPublisher(
            activation: NetworkJobActivation,
        ): NetworkJobActivationStatusPublisher = Preconditions.checkNotNullFromProvides(
            NetworkJobModule.provideNetworkJobActivationStatusPublisher(activation)
        )
    }
}
