/*
 * Publishes the purchase-upload error flow held by ServerPurchaseSynchronization as a standalone
 * Flow of PurchaseError.
 */
package com.bravovel.soltetra.billing

import dagger.internal.Preconditions

import javax.inject.Provider

import kotlinx.coroutines.flow.Flow

internal class `BillingModule_UploadPurchaseErrorFlow$yodha_astrologer_9_1_6_41760000_prodLightReleaseFactory`(
    private val sync: Provider<ServerPurchaseSynchronization>
) : Provider<Flow<PurchaseError>> {
  override fun get(): Flow<PurchaseError> = uploadPurchaseErrorFlow(sync.get())

  companion object {
    // Reads the uploadPurchaseErrorFlow property of the synchronization object from the provider.
    // checkNotNullFromProvides throws NullPointerException if that property is null.
    @JvmStatic
    internal fun uploadPurchaseErrorFlow(sync: ServerPurchaseSynchronization):
        Flow<PurchaseError> =
        Preconditions.checkNotNullFromProvides(sync.uploadPurchaseErrorFlow)
  }
}
