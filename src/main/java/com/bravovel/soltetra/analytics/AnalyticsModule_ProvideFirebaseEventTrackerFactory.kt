/*
 * Supplies a FirebaseEventTracker built only from the app config. get() resolves the config
 * provider each time, and the static method constructs a new tracker from that config alone.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.AppConfigSource
import dagger.internal.Provider

class AnalyticsModule_ProvideFirebaseEventTrackerFactory(
  private val module: AnalyticsModule,
  private val appConfigSource: Provider<AppConfigSource>,
) : Provider<FirebaseEventTracker> {
    override fun get(): FirebaseEventTracker = provideFirebaseEventTracker(module, appConfigSource.get())

    companion object {
        @JvmStatic
        fun provideFirebaseEventTracker(module: AnalyticsModule, appConfigSource: AppConfigSource): FirebaseEventTracker {
            return FirebaseEventTracker(appConfigSource)
        }
    }
}
