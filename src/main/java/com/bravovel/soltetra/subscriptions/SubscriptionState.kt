/*
 * Immutable Mavericks screen state: subscriptions to display, a database-read flag, billing status
 * and an optional header.
 */
package com.bravovel.soltetra.subscriptions

import com.airbnb.mvrx.MavericksState

data class SubscriptionState(
    val subscriptions: List<SubscriptionUiItem> = emptyList(),
    val wasReadFromDB: Boolean = false,
    val billingStatus: Boolean = false,
    val header: Header? = null
) : MavericksState
