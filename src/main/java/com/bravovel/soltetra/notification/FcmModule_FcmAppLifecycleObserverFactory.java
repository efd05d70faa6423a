/*
 * Builds the LifecycleObserver for injection from an Application and a NotificationService. get()
 * pulls both from their providers on every call and delegates to proxyFcmAppLifecycleObserver,
 * which calls FcmModule.fcmAppLifecycleObserver directly.
 */
package com.bravovel.soltetra.notification;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FcmModule_FcmAppLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<Application> applicationProvider;

  private final Provider<NotificationService> serviceProvider;

  public FcmModule_FcmAppLifecycleObserverFactory(Provider<Application> applicationProvider,
      Provider<NotificationService> serviceProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LifecycleObserver get() {
    return proxyFcmAppLifecycleObserver(applicationProvider.get(), serviceProvider.get());
  }

  public static LifecycleObserver proxyFcmAppLifecycleObserver(Application application, NotificationService service) {
    // A null result from the module method fails here with a NullPointerException carrying this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(
        FcmModule.fcmAppLifecycleObserver(application, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
