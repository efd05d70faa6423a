/*
 * Supplies the ExponeaEventsTracker. get() resolves the config and scope providers and constructs
 * a new tracker each time. Constructing it runs the SDK initialization and starts the push-token
 * collector, so repeated calls repeat that work.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.core.AppScope
import dagger.internal.Provider

class AnalyticsModule_ProvideExponeaEventsTrackerFactory(
  private val appConfig: Provider<AppConfigSource>,
  private val module: AnalyticsModule,
  private val appScope: Provider<AppScope>,
) : Provider<ExponeaEventsTracker> {
    override fun get(): ExponeaEventsTracker = provideExponeaEventsTracker(appConfig.get(), module, appScope.get())

    companion object {
        @JvmStatic
        fun provideExponeaEventsTracker(
            appConfig: AppConfigSource,
            module: AnalyticsModule,
            appScope: AppScope
        ): ExponeaEventsTracker {
            return ExponeaEventsTracker(appConfig, appScope)
        }
    }
}
