package com.bravovel.soltetra.preferences

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.bravovel.soltetra.activesubscriptions.ActiveSubscription

/**
 * Encapsulates user state preferences that is needed to render various configuration screens
 *
 * @param prefsDetails User preferences for periodical notifications
 * @param eligibleHoroscopes User has access to Horoscopes
 * @param eligibleQuotes User has access to Quotes
 * @param showSubscription Show or not to user "Subscription period"  field in Settings screen
 * @param enabledPushInSettings Push notifications is enables on a device level
 * @param promoCode The String contains a promo code of the user
 * */
data class UserPreferencesState(
    @PersistState val prefsDetails: PreferencesDetails = PreferencesDetails(),
    val eligibleHoroscopes: Boolean = false,
    val eligibleQuotes: Boolean = false,
    val showSubscription: Boolean = false,
    val enabledPushInSettings: Boolean = true,
    val promoCode: String = "",
    val linkToBillingPortal: String? = null,
    val activeSubscriptions: List<ActiveSubscription> = emptyList(),
) : MavericksState
