/*
 * Factory that builds the network job activation switch from the app scope; get() does no caching
 * of its own, so each call asks the module for a new instance.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import dagger.internal.Preconditions
import dagger.internal.Provider

class `NetworkJobModule_ProvideNetworkJobActivation$apiimpl_releaseFactory`(
    private val appScopeProvider: Provider<AppScope>,
) : Provider<NetworkJobActivation> {
    override fun get(): NetworkJobActivation = provideNetworkJobActivation(appScopeProvider.get())

    companion object {
        // Fails with a null-check error if the module returns null.
        @JvmStatic
        fun provideNetworkJobActivation(appScope: AppScope): NetworkJobActivation =
            Preconditions.checkNotNullFromProvides(NetworkJobModule.provideNetworkJobActivation(appScope))
    }
}
