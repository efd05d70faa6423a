package com.bravovel.soltetra.analytics

/**
 * Key of each events tracker in the map AppEventsTracker fans events out to.
 */
enum class AnalyticsProvider {
    FIREBASE,
    FACEBOOK,
    APPSFLYER,
    EXPONEA,
}
