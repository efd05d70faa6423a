package com.bravovel.soltetra.donation

import com.bravovel.soltetra.server.ChangesListener
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The donation service in the changes-listener set: the one DonationServiceImpl receives the
 * server's donation changes.
 */
class DonationModule_ProvideChangeListenerFactory(
    private val donationServiceProvider: Provider<DonationService>,
) : Provider<ChangesListener> {
    override fun get(): ChangesListener = provideChangeListener(donationServiceProvider.get())

    companion object {
        @JvmStatic
        fun provideChangeListener(donationService: DonationService): ChangesListener =
            Preconditions.checkNotNullFromProvides(donationService as ChangesListener)
    }
}
