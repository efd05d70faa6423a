/*
 * Bridges server change batches and the local subscription store. consume converts each incoming
 * active subscription into an entity and hands the whole list to the DAO's saveActiveSubscription.
 * observeActiveSubscriptions passes the DAO's table-watching flow straight through.
 */
package com.bravovel.soltetra.activesubscriptions

import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import kotlinx.coroutines.flow.Flow

class ActiveSubscriptionServiceImpl(
    val dao: ActiveSubscriptionDao,
) : ActiveSubscriptionService, ChangesListener {
    override suspend fun consume(changes: Changes) {
        // A batch with no subscriptions section becomes an empty list, which is still passed to
        // saveActiveSubscription.
        val activeSubscriptions = changes.subscriptions?.activeSubscriptions ?: emptyList()
        val activeSubscriptionEntities: List<ActiveSubscriptionEntity> = activeSubscriptions.map {
            ActiveSubscriptionEntity(
                id = it.id,
                renewingStatus = it.renewingStatus,
                storeDescription = it.storeDescription,
            )
        }
        // Copied into an ArrayList because the DAO method takes that type.
        dao.saveActiveSubscription(ArrayList(activeSubscriptionEntities))
    }

    override fun observeActiveSubscriptions(): Flow<List<ActiveSubscription>> = dao.observeActiveSubscriptions()
}
