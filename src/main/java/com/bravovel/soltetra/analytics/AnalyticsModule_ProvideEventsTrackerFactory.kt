package com.bravovel.soltetra.analytics

import dagger.internal.Provider

/**
 * Factory whose method takes the Exponea tracker as its only non-module input and binds it as the
 * EventsTracker.
 */
class AnalyticsModule_ProvideEventsTrackerFactory(
        private val module: AnalyticsModule,
        private val tracker: Provider<ExponeaEventsTracker>,
) : Provider<EventsTracker> {
    override fun get(): EventsTracker = provideEventsTracker(module, tracker.get())

    companion object {
        @JvmStatic
        fun provideEventsTracker(
                module: AnalyticsModule,
                tracker: ExponeaEventsTracker
        ): EventsTracker = tracker
    }
}
