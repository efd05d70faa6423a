/*
 * Builds a DonationServiceImpl from six dependency providers. The constructor only stores the
 * providers and resolves nothing. Each call to get pulls a value from every provider and
 * constructs a new DonationServiceImpl, so any reuse of one instance must come from the dependency
 * providers or from whatever wraps this factory.
 */
package com.bravovel.soltetra.donation

import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import dagger.internal.Provider

internal class DonationModule_ProvideDonationServiceFactory : Provider<DonationServiceImpl> {
  private val donationDaoProvider: Provider<DonationDao>

  private val transactionServiceProvider: Provider<RoomTransactionService>

  private val billingServiceProvider: Provider<BillingService>

  private val appScopeProvider: Provider<AppScope>

  private val timeSynchronizationProvider: Provider<TimeSynchronization>

  private val soltetraApiProvider: Provider<SoltetraApi>

  constructor(
    donationDaoProvider: Provider<DonationDao>,
    transactionServiceProvider: Provider<RoomTransactionService>,
    billingServiceProvider: Provider<BillingService>,
    appScopeProvider: Provider<AppScope>,
    timeSynchronizationProvider: Provider<TimeSynchronization>,
    soltetraApiProvider: Provider<SoltetraApi>
  ) {
    this.donationDaoProvider = donationDaoProvider
    this.transactionServiceProvider = transactionServiceProvider
    this.billingServiceProvider = billingServiceProvider
    this.appScopeProvider = appScopeProvider
    this.timeSynchronizationProvider = timeSynchronizationProvider
    this.soltetraApiProvider = soltetraApiProvider
  }

  /**
   * The argument order must match the parameters of provideDonationService, which passes them on
   * in the same order to the DonationServiceImpl constructor.
   */
  override fun get(): DonationServiceImpl =
      provideDonationService(donationDaoProvider.get(), transactionServiceProvider.get(),
      billingServiceProvider.get(), appScopeProvider.get(), timeSynchronizationProvider.get(),
      soltetraApiProvider.get())

  companion object {
    // JvmStatic exposes this as a static Java method, so a service can be built directly from
    // ready instances without going through providers.
    @JvmStatic
    fun provideDonationService(
      donationDao: DonationDao,
      transactionService: RoomTransactionService,
      billingService: BillingService,
      appScope: AppScope,
      timeSynchronization: TimeSynchronization,
      soltetraApi: SoltetraApi
    ): DonationServiceImpl = DonationServiceImpl(donationDao, transactionService, billingService, appScope, timeSynchronization, soltetraApi)
  }
}
