/*
 * Holds one stored subscription product, combining server data, local sync and read state, and
 * offer details. It derives the shown status and the read flag for the Subscription and
 * SubscriptionOffer interfaces.
 */
package com.bravovel.soltetra.subscriptions

import com.bravovel.soltetra.server.Product
import java.time.Instant

data class SubscriptionEntity(
    override val id: Int,
    override val storeProductId: String,
    val replaceProductIds: List<String>,
    val serverStatus: LocalVisualStatus,
    override val text: String,
    override val ordinal: Int,
    override val active: Boolean,
    override val subscriptionPeriod: String,
    override val descriptionLine1: String?,
    override val descriptionLine2: String?,
    override val descriptionLine3: String?,
    val selectAstrologer: Boolean,
    val increasedQuestionLength: Boolean,
    override val discountDescription: String?,
    val readDate: Instant?,
    val syncDate: Instant,
    val deleted: Boolean,
    val localStatus: LocalVisualStatus?,
    val price: String?,
    override val selectedByDefault: Boolean,
    val purpose: Product.Purpose?,
    val subscriptionScreen: Boolean,
    override val discountValue: Float,
    override val freeTrialPeriod: String?,
    override val questionsCount: Int,
    override val trialAvailable: Boolean,
    val basePlanTagsByPriority: List<String>,
    val offerTagsByPriority: List<String>,
    val subscriptionPeriodDays: Int,
) : Subscription, SubscriptionOffer {
    override val status: LocalVisualStatus
        get() {
            // A local status overrides the server one only while the server reports NOT_PURCHASED.
            // For example, server NOT_PURCHASED with a non-null local status gives the local
            // status, while any other server status wins even when a local status is set.
            return if (serverStatus == LocalVisualStatus.NOT_PURCHASED && localStatus != null) {
                localStatus
            } else {
                serverStatus
            }
        }

    /**
     * A null readDate counts as unread.
     */
    override val isRead: Boolean get() = readDate != null
}
