/*
 * Creates an AppsFlyerEventsTracker from the app config and the application scope. get() resolves
 * both providers at call time and hands them to the static method, which builds a fresh tracker on
 * each call with no caching here.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.core.AppScope
import dagger.internal.Provider

internal class AnalyticsModule_ProvideAppsFlyerEventTrackerFactory(
  private val appConfig: Provider<AppConfigSource>,
  private val module: AnalyticsModule,
  private val appScope: Provider<AppScope>,
) : Provider<AppsFlyerEventsTracker> {
    override fun get(): AppsFlyerEventsTracker = provideAppsFlyerEventTracker(appConfig.get(), module, appScope.get())

    companion object {
        @JvmStatic
        fun provideAppsFlyerEventTracker(
            appConfig: AppConfigSource,
            module: AnalyticsModule,
            appScope: AppScope
        ): AppsFlyerEventsTracker {
            return AppsFlyerEventsTracker(appConfig, appScope)
        }
    }
}
