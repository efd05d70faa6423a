/*
 * Declares subscription operations: suspend calls load primary and secondary offers, buy an offer
 * by id, send the purchase fact and mark an offer read. Flows report active subscriptions, offer
 * changes, purchase-fact sending, fact presence and the unread count.
 */
package com.bravovel.soltetra.subscriptions

import com.bravovel.soltetra.billing.BillingBuyResult
import kotlinx.coroutines.flow.Flow

interface SubscriptionService {
    suspend fun getPrimarySubscriptions(): List<SubscriptionOffer>
    suspend fun getSecondarySubscriptions(): List<SubscriptionOffer>
    suspend fun buySubscription(id: Int): BillingBuyResult
    fun observeActual(): Flow<List<Subscription>>
    fun observeSubscriptionsOffer(): Flow<Any>
    fun observeSendingPurchaseFactSubscriptions(): Flow<Boolean>
    fun observeHasActualFact(): Flow<Boolean>
    suspend fun processSendingFactOfPurchase()
    fun observeUnreadCount(): Flow<Int>
    suspend fun markRead(offerId: Int)
}
