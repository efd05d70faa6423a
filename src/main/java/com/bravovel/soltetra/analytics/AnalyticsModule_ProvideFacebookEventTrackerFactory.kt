/*
 * Supplies a FacebookEventsTracker built from the app config and application scope. get() reads
 * both providers when invoked, and the static method passes the values straight to the
 * constructor. Each get() therefore returns a separate instance, and nothing is shared between two
 * calls.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.core.AppScope
import dagger.internal.Provider

class AnalyticsModule_ProvideFacebookEventTrackerFactory(
  private val appConfig: Provider<AppConfigSource>,
  private val module: AnalyticsModule,
  private val appScope: Provider<AppScope>,
) : Provider<FacebookEventsTracker> {
    override fun get(): FacebookEventsTracker = provideFacebookEventTracker(appConfig.get(), module, appScope.get())

    companion object {
        @JvmStatic
        fun provideFacebookEventTracker(
            appConfig: AppConfigSource,
            module: AnalyticsModule,
            appScope: AppScope
        ): FacebookEventsTracker {
            return FacebookEventsTracker(appConfig, appScope)
        }
    }
}
