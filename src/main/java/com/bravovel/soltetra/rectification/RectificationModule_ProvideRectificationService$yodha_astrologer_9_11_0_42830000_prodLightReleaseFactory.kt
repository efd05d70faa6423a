/*
 * A Dagger provider that builds a RectificationServiceImpl from seven dependency providers. get()
 * resolves each provider when it is called and passes the instances in constructor order to the
 * static companion method, which only calls the constructor. Nothing is cached here, so every
 * get() call constructs a new service.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.internal.Provider

/**
 * Holds Provider wrappers rather than instances, so no dependency is resolved until get() runs.
 */
internal class `RectificationModule_ProvideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`(
  private val rectificationDaoProvider: Provider<RectificationDao>,
  private val transactionServiceProvider: Provider<RoomTransactionService>,
  private val billingServiceProvider: Provider<BillingService>,
  private val soltetraApiProvider: Provider<SoltetraApi>,
  private val appConfigProvider: Provider<AppConfigSource>,
  private val statusManagerProvider: Provider<VisualStatusManager<AstrologerVisualStatus>>,
  private val appScopeProvider: Provider<AppScope>
) : Provider<RectificationServiceImpl> {

  /**
   * The arguments are resolved in the same order as the RectificationServiceImpl constructor
   * parameters.
   */
  override fun get(): RectificationServiceImpl =
    `provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
      rectificationDaoProvider.get(), transactionServiceProvider.get(), billingServiceProvider.get(),
      soltetraApiProvider.get(), appConfigProvider.get(), statusManagerProvider.get(), appScopeProvider.get()
    )

  companion object {
    // JvmStatic exposes this as a static method on the class, so Java callers can build the
    // service without a provider.
    @JvmStatic
    fun `provideRectificationService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
      rectificationDao: RectificationDao,
      transactionService: RoomTransactionService,
      billingService: BillingService,
      soltetraApi: SoltetraApi,
      appConfig: AppConfigSource,
      statusManager: VisualStatusManager<AstrologerVisualStatus>,
      appScope: AppScope
    ): RectificationServiceImpl = RectificationServiceImpl(rectificationDao, transactionService, billingService,
        soltetraApi, appConfig, statusManager, appScope)
  }
}
