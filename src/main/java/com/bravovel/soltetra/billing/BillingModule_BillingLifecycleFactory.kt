/*
 * Dagger module that supplies DonationService as a DonationServiceImpl. The impl is built from six
 * injected dependencies: the donation DAO, transactions, billing, the app scope, time
 * synchronization and the server API. Placing the provider in a companion object marked @Module
 * lets Dagger call it without an instance of the abstract module.
 */
package com.bravovel.soltetra.billing

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.donation.DonationDao
import com.bravovel.soltetra.donation.DonationService
import com.bravovel.soltetra.donation.DonationServiceImpl
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import dagger.Module
import dagger.Provides

@Module
abstract class BillingModule {

    @Module
    companion object {

        /**
         * The method has no scope annotation, so Dagger builds a new DonationServiceImpl for each
         * injection; the arguments are passed in the same order the constructor is called with.
         */
        @Provides
        fun provideDonationService(
            donationDao: DonationDao,
            transactionService: TransactionService,
            billingService: BillingService,
            appScope: AppScope,
            timeSynchronization: TimeSynchronization,
            soltetraApi: SoltetraApi
        ): DonationService = DonationServiceImpl(
                donationDao,
                transactionService,
                billingService,
                appScope,
                timeSynchronization,
                soltetraApi
        )
    }
}
