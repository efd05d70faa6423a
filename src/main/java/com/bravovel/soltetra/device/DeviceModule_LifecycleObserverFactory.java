/*
 * Supplies OnResumeDeviceDataUpdater through javax.inject Provider; get delegates to
 * lifecycleObserver, which constructs a new instance on each call.
 */
package com.bravovel.soltetra.device;

import javax.inject.Provider;

public final class DeviceModule_LifecycleObserverFactory implements Provider<OnResumeDeviceDataUpdater> {
  @Override
  public OnResumeDeviceDataUpdater get() {
    return lifecycleObserver();
  }

  public static OnResumeDeviceDataUpdater lifecycleObserver() {
    return new OnResumeDeviceDataUpdater();
  }
}
