/*
 * Builds a SubscriptionServiceImpl by taking a SubscriptionDao, BillingService,
 * ReadPurchaseOfferService and AppScope from their providers and passing them, in that order, to
 * the companion's static method. The instance path and the static method end in the same
 * constructor call, so code that already holds the four dependencies can call the static method
 * and skip the providers.
 */
package com.bravovel.soltetra.subscriptions

import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import dagger.internal.Provider

class `SubscriptionModule_ProvideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`(
    private val subscriptionDaoProvider: Provider<SubscriptionDao>,
    private val billingServiceProvider: Provider<BillingService>,
    private val readPurchaseOfferServiceProvider: Provider<ReadPurchaseOfferService>,
    private val appScopeProvider: Provider<AppScope>
) : Provider<SubscriptionServiceImpl> {

    /**
     * Each call asks all four providers again and constructs a new service, so nothing is cached
     * at this level.
     */
    override fun get(): SubscriptionServiceImpl {
        return `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
            subscriptionDaoProvider.get(),
            billingServiceProvider.get(),
            readPurchaseOfferServiceProvider.get(),
            appScopeProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
            subscriptionDao: SubscriptionDao,
            billingService: BillingService,
            readPurchaseOfferService: ReadPurchaseOfferService,
            appScope: AppScope
        ): SubscriptionServiceImpl {
            return SubscriptionServiceImpl(subscriptionDao, billingService, readPurchaseOfferService, appScope)
        }
    }
}
