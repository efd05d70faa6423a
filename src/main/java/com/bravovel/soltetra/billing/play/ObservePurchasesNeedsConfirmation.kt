/*
 * Passes each non-null value from the DAO's needs-confirmation stream, in order, to
 * startObservingDeliveredPurchases.
 */
package com.bravovel.soltetra.billing.play

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun GooglePlayBillingService.observePurchasesNeedsConfirmation() {
    purchaseDao.observePurchasesNeedsConfirmation()
        .filterNotNull()
        .collect { data -> startObservingDeliveredPurchases(data) }
}
