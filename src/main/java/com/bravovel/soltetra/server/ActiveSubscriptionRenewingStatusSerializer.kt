/*
 * Supplies the RenewingStatus enum class and UNKNOWN as its default to
 * CommonEnumWithDefaultSerializer.
 */
package com.bravovel.soltetra.server

object ActiveSubscriptionRenewingStatusSerializer : CommonEnumWithDefaultSerializer<ActiveSubscription.RenewingStatus, ActiveSubscription.RenewingStatus>(
    ActiveSubscription.RenewingStatus::class, ActiveSubscription.RenewingStatus.UNKNOWN)
