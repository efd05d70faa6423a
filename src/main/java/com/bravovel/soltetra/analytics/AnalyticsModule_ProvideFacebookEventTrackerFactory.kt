package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.core.AppScope
import dagger.internal.Provider

class AnalyticsModule_ProvideFacebookEventTrackerFactory : Provider<FacebookEventsTracker> {
    companion object {
        @JvmStatic
        fun provideFacebookEventTracker(
            appConfig: AppConfigSource,
            module: AnalyticsModule,
            appScope: AppScope
        ): FacebookEventsTracker {
            // Each call returns a fresh tracker built from the current config source and the given
            // app scope.
            return FacebookEventsTracker(appConfig, appScope)
        }
    }
}
