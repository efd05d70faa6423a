package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/** A subscription the customer holds, as the server reports it in [Subscriptions]. */
@Serializable
data class ActiveSubscription(
    val id: String,
    @Serializable(with = ActiveSubscriptionRenewingStatusSerializer::class)
    val renewingStatus: RenewingStatus,
    val storeDescription: String? = null,
) {
    enum class RenewingStatus {
        ACTIVE,
        CANCELLATION_REQUESTED,
        CANCELLED,
        EXPIRED,
        UNKNOWN,
    }
}
