package com.bravovel.soltetra.analytics

import androidx.work.impl.AutoMigration_19_20
import dagger.internal.Provider

/**
 * Factory whose method takes the Exponea tracker as its only non-module input.
 */
class AnalyticsModule_ProvideEventsTrackerFactory :
        Provider<EventsTracker> {
    companion object {
        @JvmStatic
        fun provideEventsTracker(
                module: AutoMigration_19_20,
                tracker: ExponeaEventsTracker
        ) {
        }
    }
}
