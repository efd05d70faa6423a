/*
 * Builds a PaywallServiceImpl for Dagger from four dependencies. get() takes one instance from
 * each Provider and passes them to the static providePaywallService, which calls the constructor
 * directly and ignores the module instance.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.PurchaseDao
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import dagger.internal.Provider

public class PaywallModule_ProvidePaywallServiceFactory(
  private val module: PaywallModule,
  private val purchaseDao: Provider<PurchaseDao>,
  private val appScope: Provider<AppScope>,
  private val readPurchaseOfferService: Provider<ReadPurchaseOfferService>,
  private val billingService: Provider<BillingService>,
) : Provider<PaywallServiceImpl> {
  /**
   * Each call constructs a new PaywallServiceImpl, with the providers read in constructor
   * parameter order.
   */
  override fun get(): PaywallServiceImpl = providePaywallService(module,
      purchaseDao.get(), appScope.get(), readPurchaseOfferService.get(),
      billingService.get())

  public companion object {
    // Static, so generated code can call it without a factory instance.
    @JvmStatic
    public fun providePaywallService(
      instance: PaywallModule,
      purchaseDao: PurchaseDao,
      appScope: AppScope,
      readPurchaseOfferService: ReadPurchaseOfferService,
      billingService: BillingService,
    ): PaywallServiceImpl = PaywallServiceImpl(purchaseDao,
        appScope, readPurchaseOfferService, billingService)
  }
}
