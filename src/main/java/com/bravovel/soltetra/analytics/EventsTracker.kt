/*
 * Contract for analytics backends, with separate methods for donation clicks, screen views and
 * generic events.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.analytics.Event
import com.bravovel.soltetra.chat.DonationClickParams

interface EventsTracker {
    fun trackEvent(params: DonationClickParams)
    fun trackScreenEvent(event: ScreenEvent)
    fun trackEvent(event: Event)
}
