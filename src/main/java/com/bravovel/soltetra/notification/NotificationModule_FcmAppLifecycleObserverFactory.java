package com.bravovel.soltetra.notification;

import dagger.internal.Provider;

public final class NotificationModule_FcmAppLifecycleObserverFactory implements Provider {
    @Override
    public final Object get() {
        throw null;
    }
}
