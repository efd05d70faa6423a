/*
 * Describes one subscription offer as read-only properties: three description lines, discount,
 * trial and billing period, store product id, display order, default selection, questions count
 * and read state.
 */
package com.bravovel.soltetra.subscriptions

interface SubscriptionOffer {
    val id: Int
    val descriptionLine1: String?
    val descriptionLine2: String?
    val descriptionLine3: String?
    val discountValue: Float
    val discountDescription: String?
    val trialAvailable: Boolean
    val freeTrialPeriod: String?
    val subscriptionPeriod: String
    val ordinal: Int
    val isRead: Boolean
    val storeProductId: String
    val text: String
    val selectedByDefault: Boolean
    val questionsCount: Int
}
