/*
 * Fans every tracking call out to each tracker in the map, in the map's iteration order. The keys
 * are never consulted, and an exception from one tracker stops delivery to the trackers after it.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.analytics.Event
import com.bravovel.soltetra.chat.DonationClickParams

class AppEventsTracker(
        val trackersMap: Map<AnalyticsProvider, EventsTracker>
) : EventsTracker {
    override fun trackEvent(params: DonationClickParams) {
        trackersMap.values.forEach { it.trackEvent(params) }
    }

    override fun trackScreenEvent(event: ScreenEvent) {
        trackersMap.values.forEach { it.trackScreenEvent(event) }
    }

    override fun trackEvent(event: Event) {
        trackersMap.values.forEach { it.trackEvent(event) }
    }
}
