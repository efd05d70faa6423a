/*
 * Supplies a Facebook AppEventsLogger built on Splitties' application context appCtx; it takes no
 * inputs, and each get() call constructs a new logger.
 */
package com.bravovel.soltetra.room

import com.facebook.appevents.AppEventsLogger

import javax.inject.Provider

import splitties.init.appCtx

class RoomModule_PerQuestionMigrationFactory : Provider<AppEventsLogger> {
  override fun get(): AppEventsLogger = provideFacebookAppEventsLogger(
      )

  public companion object {
    @JvmStatic
    public fun provideFacebookAppEventsLogger(): AppEventsLogger =
        AppEventsLogger(appCtx)
  }
}
