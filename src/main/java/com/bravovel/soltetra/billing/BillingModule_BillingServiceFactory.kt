/*
 * Dagger factory of the GooglePlayBillingService, built by BillingModule.billingService from the
 * application, the purchase DAO and the app scope.
 */
package com.bravovel.soltetra.billing

import android.app.Application
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.core.AppScope
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Factory of BillingModule.billingService: the Play billing service over the purchase table.
 */
class BillingModule_BillingServiceFactory(
  private val app: Provider<Application>,
  private val purchaseDao: Provider<PurchaseDao>,
  private val appScope: Provider<AppScope>,
) : Provider<GooglePlayBillingService> {
  /**
   * Each get builds a new service, and the service's constructor registers activity callbacks and
   * opens a billing connection.
   */
  override fun get(): GooglePlayBillingService = billingService(app.get(), purchaseDao.get(), appScope.get())

  companion object {
    // Static form for the component. A null from the module fails checkNotNullFromProvides.
    @JvmStatic
    fun billingService(app: Application, purchaseDao: PurchaseDao, appScope: AppScope): GooglePlayBillingService =
        Preconditions.checkNotNullFromProvides(BillingModule.billingService(app, purchaseDao, appScope))
  }
}
