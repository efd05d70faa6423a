/*
 * Base receiver that injects dependencies into its ExponeaNotificationReceiver subclass the first
 * time onReceive runs. It gets the component from BroadcastReceiverComponentManager for the given
 * context and casts it to ExponeaNotificationReceiver_GeneratedInjector. A volatile flag plus a
 * lock keep injection to at most once when broadcasts arrive on several threads.
 */
package com.bravovel.soltetra.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_ExponeaNotificationReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Inject once, guarded by double-checked locking.
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((ExponeaNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectExponeaNotificationReceiver((ExponeaNotificationReceiver) this);
                    // Set only after injection returns, so an injection that throws leaves the
                    // flag false and the next broadcast tries again.
                    injected = true;
                }
            }
        }
    }

}
