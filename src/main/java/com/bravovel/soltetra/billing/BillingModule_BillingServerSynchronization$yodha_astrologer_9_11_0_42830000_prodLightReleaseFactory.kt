/*
 * Dagger factory of ServerPurchaseSynchronization. get resolves the purchase DAO, the API, the
 * visual status manager and the events tracker from their providers, in that order. It then passes
 * them to BillingModule.billingServerSynchronization.
 */
package com.bravovel.soltetra.billing

import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Factory of BillingModule.billingServerSynchronization: the upload of purchases and purchase
 * history to the backend.
 */
internal class `BillingModule_BillingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`(
  private val purchaseDao: Provider<PurchaseDao>,
  private val soltetraApi: Provider<SoltetraApi>,
  private val visualStatusManager: Provider<VisualStatusManager<AstrologerVisualStatus>>,
  private val appEventsTracker: Provider<EventsTracker>,
) : Provider<ServerPurchaseSynchronization> {
  /**
   * Every get resolves the providers and calls the module method again; this factory holds no
   * instance of its own.
   */
  override fun get(): ServerPurchaseSynchronization = `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
      purchaseDao.get(), soltetraApi.get(), visualStatusManager.get(), appEventsTracker.get())

  companion object {
    // Static entry for the component to provide the synchronization directly. A null from the
    // module method fails checkNotNullFromProvides.
    @JvmStatic
    internal fun `billingServerSynchronization$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
      purchaseDao: PurchaseDao,
      soltetraApi: SoltetraApi,
      visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
      appEventsTracker: EventsTracker,
    ): ServerPurchaseSynchronization = Preconditions.checkNotNullFromProvides(
        BillingModule.billingServerSynchronization(purchaseDao, soltetraApi, visualStatusManager, appEventsTracker))
  }
}
