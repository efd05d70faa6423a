package com.bravovel.soltetra.subscriptions

interface Subscription {
    val id: Int
    val ordinal: Int
    val text: String
    val storeProductId: String
    val subscriptionPeriod: String
    val descriptionLine1: String?
    val descriptionLine2: String?
    val descriptionLine3: String?
    val isRead: Boolean
    val active: Boolean
    /**
     * Holds the local enum, not the server's visual status.
     */
    val status: LocalVisualStatus
    val discountDescription: String?
}
