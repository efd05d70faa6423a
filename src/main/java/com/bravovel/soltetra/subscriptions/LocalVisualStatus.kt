package com.bravovel.soltetra.subscriptions

import com.bravovel.soltetra.server.Product

/**
 * Any server status not listed below falls back to NOT_PURCHASED.
 */
fun Product.Subscription.VisualStatus.toLocalVisualStatus(): LocalVisualStatus {
    return when (this) {
        Product.Subscription.VisualStatus.NOT_SUBSCRIBED -> LocalVisualStatus.NOT_PURCHASED
        Product.Subscription.VisualStatus.INITIAL_PROCESSING -> LocalVisualStatus.PROCESSING
        Product.Subscription.VisualStatus.ACTIVE_BILLING -> LocalVisualStatus.ACTIVE
        // Grace period counts as purchased, kept apart from ACTIVE billing.
        Product.Subscription.VisualStatus.ACTIVE_GRACE_PERIOD -> LocalVisualStatus.PURCHASED
        Product.Subscription.VisualStatus.INACTIVE_BILLING -> LocalVisualStatus.PENDING
        else -> LocalVisualStatus.NOT_PURCHASED
    }
}

/**
 * Purchase status of a subscription row, from the server's status or a local purchase. Names are
 * stored in the database; the order matters: rows past SENDING_PURCHASE_FACT are owned ones and
 * sort last.
 */
enum class LocalVisualStatus {
    NOT_PURCHASED,
    PENDING_PURCHASE,
    PENDING,
    SENDING_PURCHASE_FACT,
    PROCESSING,
    ACTIVE,
    PURCHASED,
    PENDING_PURCHASE_FOR_GRANDFATHERED_USER,
    SOMETHING_ELSE,
}
