package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
import dagger.internal.Provider

class AnalyticsModule_ProvideAppEventsTrackerFactory : Provider<AppEventsTracker> {
    companion object {
        @JvmStatic
        fun provideAppEventsTracker(
            module: AnalyticsModule,
            trackersMap: SwitchingProvider<Map<AnalyticsProvider, EventsTracker>>
        ): AppEventsTracker {
            val value = trackersMap.get()
            val typedVal = value as Map<AnalyticsProvider, EventsTracker>

            // The returned tracker forwards every event to each tracker in the map; an empty map
            // makes it do nothing.
            return AppEventsTracker(typedVal)
        }
    }
}
