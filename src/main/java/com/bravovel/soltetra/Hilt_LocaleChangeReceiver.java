/*
 * Injects the LocaleChangeReceiver subclass on its first broadcast, using the component reached
 * through the receiving Context. Double-checked locking on a volatile flag keeps concurrent first
 * broadcasts from injecting twice, and later broadcasts skip the lock.
 */
package com.bravovel.soltetra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_LocaleChangeReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((LocaleChangeReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectLocaleChangeReceiver((LocaleChangeReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
