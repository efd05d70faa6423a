/*
 * Builds the composite AppEventsTracker from an injected map of trackers keyed by
 * AnalyticsProvider. get() pulls the map from its provider on each call and wraps it, so every
 * call yields a new instance.
 */
package com.bravovel.soltetra.analytics

import dagger.internal.Provider

class AnalyticsModule_ProvideAppEventsTrackerFactory(
  private val module: AnalyticsModule,
  private val trackersMap: Provider<Map<AnalyticsProvider, EventsTracker>>,
) : Provider<AppEventsTracker> {
    override fun get(): AppEventsTracker = provideAppEventsTracker(module, trackersMap)

    companion object {
        @JvmStatic
        fun provideAppEventsTracker(
            module: AnalyticsModule,
            trackersMap: Provider<Map<AnalyticsProvider, EventsTracker>>
        ): AppEventsTracker {
            val value = trackersMap.get()
            val typedVal = value as Map<AnalyticsProvider, EventsTracker>

            return AppEventsTracker(typedVal)
        }
    }
}
