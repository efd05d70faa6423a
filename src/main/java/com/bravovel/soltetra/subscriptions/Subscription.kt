/*
 * Defines the read-only subscription data the UI sees, plus two mapping helpers. periodDays turns
 * an offer's ISO-8601 trial period into a day count. toSubscriptionEntity copies a server product
 * into a database entity stamped with the sync time and fills in defaults for missing server
 * fields.
 */
package com.bravovel.soltetra.subscriptions

import com.bravovel.soltetra.server.Product
import java.time.Instant
import java.time.Period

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
    val status: LocalVisualStatus
    val discountDescription: String?
}

fun SubscriptionOffer.periodDays(): String? = try {
    // Only the days part counts: "P7D" and "P1W" both give "7", while "P1M" has 0 days and gives
    // null.
    Period.parse(freeTrialPeriod).days?.takeIf { it > 0 }?.toString()
} catch (_: Exception) {
    null
}

/**
 * readDate takes syncDate only if the server marks the subscription as read, and any deleteDate
 * sets deleted. localStatus and price start as null. A trial of 14 days is stored as "P14D".
 */
fun Product.Subscription.toSubscriptionEntity(
    syncDate: Instant
) = SubscriptionEntity(
    id = id,
    storeProductId = storeProductId,
    replaceProductIds = replaceProductIds,
    serverStatus = subscriptionVisualStatus.toLocalVisualStatus(),
    text = text,
    ordinal = ordinalNumber,
    active = activeSubscription,
    subscriptionPeriod = subscriptionPeriod,
    descriptionLine1 = firstSubscriptionDescriptionLine,
    descriptionLine2 = secondSubscriptionDescriptionLine,
    descriptionLine3 = thirdSubscriptionDescriptionLine,
    selectAstrologer = selectAstrologer,
    increasedQuestionLength = increasedQuestionLength,
    discountDescription = discountDescription,
    readDate = if (readSubscription) syncDate else null,
    syncDate = syncDate,
    deleted = deleteDate != null,
    localStatus = null,
    price = null,
    selectedByDefault = selectedByDefault,
    purpose = purpose,
    subscriptionScreen = subscriptionScreen ?: true,
    freeTrialPeriod = trialPeriodDays?.let { Period.ofDays(trialPeriodDays.toInt()).toString() },
    discountValue = discountValue ?: 0f,
    questionsCount = questionsCount,
    trialAvailable = trialAvailable,
    basePlanTagsByPriority = basePlanTags ?: emptyList(),
    offerTagsByPriority = offerTags ?: emptyList(),
    subscriptionPeriodDays = subscriptionPeriodDays ?: 0,
)
