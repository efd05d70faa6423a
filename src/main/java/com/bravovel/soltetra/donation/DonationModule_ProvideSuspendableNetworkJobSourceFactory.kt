package com.bravovel.soltetra.donation

import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The donation service in the network-job set: the one DonationServiceImpl sends its purchase
 * facts when the executor runs the jobs.
 */
class DonationModule_ProvideSuspendableNetworkJobSourceFactory(
    private val donationServiceProvider: Provider<DonationService>,
) : Provider<SuspendableNetworkJobSource> {
    override fun get(): SuspendableNetworkJobSource = provideSuspendableNetworkJobSource(donationServiceProvider.get())

    companion object {
        @JvmStatic
        fun provideSuspendableNetworkJobSource(donationService: DonationService): SuspendableNetworkJobSource =
            Preconditions.checkNotNullFromProvides(donationService as SuspendableNetworkJobSource)
    }
}
