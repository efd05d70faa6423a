/*
 * Handles a purchases-updated callback: on an OK result with purchases, it converts and saves
 * them, then logs the result, emits it to billingFlowResult and passes it to
 * handleBillingClientResult.
 */
package com.bravovel.soltetra.billing.play

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal suspend fun GooglePlayBillingService.handlePurchasesUpdated(
    billingResult: BillingResult,
    purchases: List<Purchase>?,
) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        if (!purchases.isNullOrEmpty()) {
            log.info { "Purchases updated" }
            val p = purchases.map(this::toStorePurchase)
            purchaseDao.saveStorePurchase(p, false)
        } else {
            log.warn("Empty purchases list in onPurchasesUpdated with result OK")
        }
    }
    log.info { "onPurchasesUpdated result: ${describe(billingResult)}" }
    // These last steps run for every response code, not only OK.
    billingFlowResult.emit(billingResult)
    handleBillingClientResult(billingResult)
}
