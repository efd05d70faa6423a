/*
 * Provider that builds a SuspendableNetworkJobSource from a NotificationService. Each get call
 * pulls the service from the wrapped provider and passes it to
 * NotificationModule.INSTANCE.networkJob. No instance is cached here, so every get returns
 * whatever that module method returns.
 */
package com.bravovel.soltetra.notification;

import com.bravovel.soltetra.server.SuspendableNetworkJobSource;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationModule_NetworkJobFactory implements Provider<SuspendableNetworkJobSource> {
    private final Provider<NotificationService> serviceProvider;

    public NotificationModule_NetworkJobFactory(Provider<NotificationService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final SuspendableNetworkJobSource get() {
        return networkJob(serviceProvider.get());
    }

    public static NotificationModule_NetworkJobFactory create(Provider<NotificationService> serviceProvider) {
        return new NotificationModule_NetworkJobFactory(serviceProvider);
    }

    public static SuspendableNetworkJobSource networkJob(NotificationService service) {
        // checkNotNullFromProvides throws if the module method returns null, so a missing job
        // source fails at provision time rather than at use.
        return Preconditions.checkNotNullFromProvides(NotificationModule.INSTANCE.networkJob(service));
    }
}
