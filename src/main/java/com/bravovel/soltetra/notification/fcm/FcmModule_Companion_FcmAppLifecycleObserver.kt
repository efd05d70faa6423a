/*
 * Exposes FcmModule's companion provider as a static JVM method, which forwards its Application
 * and NotificationTokenListener arguments unchanged and returns the FcmTokenManager built there.
 */
package com.bravovel.soltetra.notification.fcm

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.notification.NotificationTokenListener
import dagger.internal.Provider

internal class FcmModule_Companion_FcmAppLifecycleObserver : Provider<LifecycleObserver> {
  override fun get(): LifecycleObserver {
    throw NullPointerException()
  }

  public companion object {
    @JvmStatic
    public fun fcmAppLifecycleObserver(application: Application,
        tokenListener: NotificationTokenListener): LifecycleObserver {
      return FcmModule.fcmAppLifecycleObserver(
          application,
          tokenListener
          )
    }
  }
}
