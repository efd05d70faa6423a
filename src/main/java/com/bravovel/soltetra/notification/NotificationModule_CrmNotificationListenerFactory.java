/*
 * Provider that builds a CrmNotificationListener from a NotificationService. Each get call pulls
 * the service from the wrapped provider and hands it to
 * NotificationModule.INSTANCE.crmNotificationListener. Nothing is cached here, so every get
 * returns whatever that module method returns.
 */
package com.bravovel.soltetra.notification;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationModule_CrmNotificationListenerFactory implements Provider<CrmNotificationListener> {
    private final Provider<NotificationService> serviceProvider;

    public NotificationModule_CrmNotificationListenerFactory(Provider<NotificationService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final CrmNotificationListener get() {
        return crmNotificationListener(serviceProvider.get());
    }

    public static NotificationModule_CrmNotificationListenerFactory create(Provider<NotificationService> serviceProvider) {
        return new NotificationModule_CrmNotificationListenerFactory(serviceProvider);
    }

    public static CrmNotificationListener crmNotificationListener(NotificationService service) {
        // checkNotNullFromProvides throws if the module method returns null, so a missing listener
        // fails at provision time, not later at use.
        return Preconditions.checkNotNullFromProvides(NotificationModule.INSTANCE.crmNotificationListener(service));
    }
}
