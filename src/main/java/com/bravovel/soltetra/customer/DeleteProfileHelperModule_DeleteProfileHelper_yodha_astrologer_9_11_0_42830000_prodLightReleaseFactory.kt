/*
 * Supplies an OnDeleteProfileHelper built around the publisher its provider returns. get() asks
 * that provider again on every call and passes the result to the static method, which constructs a
 * new helper each time, so no instance is cached here.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher
import dagger.internal.Provider

internal class `DeleteProfileHelperModule_DeleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`(
    private val provideFeatureNetworkJobExecutorProvider: Provider<NetworkJobActivationStatusPublisher>
) : Provider<OnDeleteProfileHelper> {
    override fun get(): OnDeleteProfileHelper = `deleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
        networkJobExecutor = provideFeatureNetworkJobExecutorProvider.get()
    )

    companion object {
        @JvmStatic
        fun `deleteProfileHelper$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
            networkJobExecutor: NetworkJobActivationStatusPublisher
        ): OnDeleteProfileHelper = OnDeleteProfileHelper(networkJobExecutor)
    }
}
