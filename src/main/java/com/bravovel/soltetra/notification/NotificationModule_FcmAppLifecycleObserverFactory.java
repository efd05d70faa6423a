/*
 * Provider that builds a LifecycleObserver from a NotificationService. Each get call pulls the
 * service from the wrapped provider and passes it to
 * NotificationModule.INSTANCE.fcmAppLifecycleObserver. Nothing is cached here, so every get
 * returns whatever that module method returns.
 */
package com.bravovel.soltetra.notification;

import androidx.lifecycle.LifecycleObserver;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationModule_FcmAppLifecycleObserverFactory implements Provider<LifecycleObserver> {
    private final Provider<NotificationService> serviceProvider;

    public NotificationModule_FcmAppLifecycleObserverFactory(Provider<NotificationService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final LifecycleObserver get() {
        return fcmAppLifecycleObserver(serviceProvider.get());
    }

    public static NotificationModule_FcmAppLifecycleObserverFactory create(Provider<NotificationService> serviceProvider) {
        return new NotificationModule_FcmAppLifecycleObserverFactory(serviceProvider);
    }

    public static LifecycleObserver fcmAppLifecycleObserver(NotificationService service) {
        // checkNotNullFromProvides throws if the module method returns null, so a missing observer
        // fails at provision time, not later when it is registered.
        return Preconditions.checkNotNullFromProvides(NotificationModule.INSTANCE.fcmAppLifecycleObserver(service));
    }
}
