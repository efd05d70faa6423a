/*
 * Provides a Facebook AppEventsLogger built from the application context that splitties exposes as
 * appCtx.
 */
package com.bravovel.soltetra

import com.facebook.appevents.AppEventsLogger

import javax.inject.Provider

import splitties.init.appCtx

internal class ApplicationModule_ProvideFacebookAppEventsLoggerFactory : Provider<AppEventsLogger> {
  /**
   * Needs no dependencies. Each call creates a new logger through newLogger.
   */
  override fun get(): AppEventsLogger = provideFacebookAppEventsLogger()

  companion object {
    @JvmStatic
    fun provideFacebookAppEventsLogger(): AppEventsLogger = AppEventsLogger.newLogger(appCtx)
  }
}
