/*
 * Contract for store billing: streams of store products and local purchases, in-app and
 * subscription buys that return a BillingBuyResult, and a suspending wait for pending purchase
 * work.
 */
package com.bravovel.soltetra.billing

import kotlinx.coroutines.flow.Flow

interface BillingService {
    fun observeStoreProducts(): Flow<List<StoreProduct>>

    suspend fun buyInApp(productId: String): BillingBuyResult

    suspend fun buySubscription(productId: String, offerTags: List<String>): BillingBuyResult

    fun isBillingFlowInProgress(): Boolean

    fun observeLocalPurchases(): Flow<List<Purchase>>

    suspend fun waitPendingPurchasesProcessing()
}
