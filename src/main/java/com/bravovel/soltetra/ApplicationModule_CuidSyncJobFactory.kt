/*
 * get always returns null. The companion builds a PaywallServiceImpl from its DAO, scope, offer
 * service and billing service.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.PurchaseDao
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.subscriptions.paywall.PaywallServiceImpl

import eightbitlab.com.blurview.NoOpController

import java.util.Objects

import javax.inject.Provider

class ApplicationModule_CuidSyncJobFactory : Provider<Any?> {
    override fun get(): Any? {
        return null
    }

    companion object {
        @JvmStatic
        fun providePaywallService(
            noOpController: NoOpController?,
            purchaseDao: PurchaseDao,
            appScope: AppScope,
            readPurchaseOfferService: ReadPurchaseOfferService,
            billingService: BillingService
        ): PaywallService {
            // A null controller throws NullPointerException here, even though it is not passed on.
            Objects.requireNonNull(noOpController)
            // Each call makes a fresh instance. The arguments go through in the same order they
            // were received, minus the controller.
            return PaywallServiceImpl(
                purchaseDao,
                appScope,
                readPurchaseOfferService,
                billingService
            )
        }
    }
}
