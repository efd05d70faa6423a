/*
 * When the lifecycle owner reaches onCreate, tags Firebase Crashlytics reports with the device id
 * under the custom key deviceID, so later crash reports carry it.
 */
package com.bravovel.soltetra

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bravovel.soltetra.device.DeviceRepo
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsInitializer(
  private val deviceInfo: DeviceRepo,
) : DefaultLifecycleObserver {
  override fun onCreate(owner: LifecycleOwner) {
    FirebaseCrashlytics
      .getInstance()
      .setCustomKey("deviceID", deviceInfo.getShortDeviceMetadata().id)
  }
}
