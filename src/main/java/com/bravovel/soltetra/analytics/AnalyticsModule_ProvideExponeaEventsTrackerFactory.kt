package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.core.AppScope
import dagger.internal.Provider

class AnalyticsModule_ProvideExponeaEventsTrackerFactory : Provider<ExponeaEventsTracker> {
    companion object {
        @JvmStatic
        fun provideExponeaEventsTracker(
            appConfig: AppConfigSource,
            module: AnalyticsModule,
            appScope: AppScope
        ): ExponeaEventsTracker {
            // Each call builds a new tracker, which reruns Exponea.init and starts another
            // push-token collector in the scope.
            return ExponeaEventsTracker(appConfig, appScope)
        }
    }
}
