package com.bravovel.soltetra.subscriptions

import com.bravovel.soltetra.server.Product

/**
 * Any server status not listed below falls back to NOT_PURCHASED.
 */
fun Product.Subscription.VisualStatus.toLocalVisualStatus(): LocalVisualStatus {
    return when (this) {
        Product.Subscription.VisualStatus.NOT_PURCHASED -> LocalVisualStatus.NOT_PURCHASED
        Product.Subscription.VisualStatus.PROCESSING -> LocalVisualStatus.PROCESSING
        Product.Subscription.VisualStatus.ACTIVE -> LocalVisualStatus.ACTIVE
        Product.Subscription.VisualStatus.PURCHASED -> LocalVisualStatus.PURCHASED
        Product.Subscription.VisualStatus.PENDING -> LocalVisualStatus.PENDING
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
