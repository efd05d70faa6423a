/*
 * Base class of FcmListeningService that fills its dependencies. onCreate calls inject(), and
 * inject() reaches the component through generatedComponent(). generatedComponent() goes through
 * componentManager(), which builds one ServiceComponentManager on first use, and inject() casts
 * the result to FcmListeningService_GeneratedInjector.
 */
package com.bravovel.soltetra.notification.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FcmListeningService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    /**
     * volatile lets the unlocked first check in componentManager() see a manager that another
     * thread finished building.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Injects before the service's own onCreate runs, so its fields are set for every callback.
     */
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock keeps two racing threads from each building a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected and non-final, so a subclass can return a different manager.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // A repeated inject() call, from onCreate or a subclass, does nothing after the first.
        if (!injected) {
            injected = true;
            ((FcmListeningService_GeneratedInjector) generatedComponent())
                    .injectFcmListeningService((FcmListeningService) this);
        }
    }
}
