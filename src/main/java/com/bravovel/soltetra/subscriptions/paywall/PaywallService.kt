/*
 * Declares the paywall contract: callers observe flow state, the current context and config as
 * Kotlin flows, read a config snapshot synchronously, report open and close events, and start
 * purchases that each return a nullable BillingFail.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.subscriptions.SubscriptionOffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface PaywallService {
    fun observePaywallFlowState(): SharedFlow<PaywallFlowState>
    /**
     * As a StateFlow, this always holds a current value, which may be null.
     */
    fun observePaywallContext(): StateFlow<PaywallContext?>
    fun observePaywallConfig(): Flow<Paywall>
    fun getCurrentPaywallConfig(): Paywall
    suspend fun onCancelPaywalls(): Unit
    suspend fun markRead(id: Int): Unit
    fun setNewPaywallContext(paywallContext: PaywallContext)
    fun paywallOpened()
    fun paywallClosed()

    /**
     * The three purchase overloads accept an id, an offer object or a store product id.
     */
    suspend fun buySubscription(id: Int, buyOnChatScreen: Boolean): PaywallFlowState.BillingFail?
    suspend fun buySubscription(subscriptionOffer: SubscriptionOffer): PaywallFlowState.BillingFail?
    suspend fun buyProduct(storeProductId: String, buyOnChatScreen: Boolean): PaywallFlowState.BillingFail?
}
