package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.core.AppScope
import dagger.internal.Provider

class AnalyticsModule_ProvideAppsFlyerEventTrackerFactory : Provider<AppsFlyerEventsTracker> {
    companion object {
        @JvmStatic
        fun provideAppsFlyerEventTracker(
            appConfig: AppConfigSource,
            module: AnalyticsModule,
            appScope: AppScope
        ): AppsFlyerEventsTracker {
            // Each call returns a new tracker, so any single-instance rule must come from the
            // caller's scoping.
            return AppsFlyerEventsTracker(appConfig, appScope)
        }
    }
}
