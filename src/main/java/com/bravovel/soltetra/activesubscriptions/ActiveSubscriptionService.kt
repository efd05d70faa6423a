/*
 * Exposes a stream of the locally stored active subscriptions.
 */
package com.bravovel.soltetra.activesubscriptions

import kotlinx.coroutines.flow.Flow

interface ActiveSubscriptionService {
    fun observeActiveSubscriptions(): Flow<List<ActiveSubscription>>
}
