/*
 * Collects the DAO's stream of actual store products, skips nulls, repeats and empty lists, and
 * queries product details for each list that remains.
 */
package com.bravovel.soltetra.billing.play

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun GooglePlayBillingService.observeActualStoreProductDetails() {
    purchaseDao.observeActualStoreProducts()
        .filterNotNull()
        .distinctUntilChanged { old, new -> old == new }
        .filter { it.isNotEmpty() }
        .collect { queryProductDetails(it) }
}
