package com.bravovel.soltetra.analytics

import dagger.internal.Provider

/**
 * Factory whose method takes the Exponea tracker as its only non-module input.
 */
class AnalyticsModule_ProvideEventsTrackerFactory :
        Provider<EventsTracker> {
    companion object {
        @JvmStatic
        fun provideEventsTracker(
                module: AnalyticsModule,
                tracker: ExponeaEventsTracker
        ) {
        }
    }
}
