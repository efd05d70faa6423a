/*
 * Relays every broadcast it receives as an in-app local "NETWORK_CHANGE" broadcast for listeners
 * registered with LocalBroadcastManager.
 */
package com.bravovel.soltetra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravovel.soltetra.util.SLog;

/**
 * Receives notifications about network changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SLog.d("ARCH", "NetworkChangeReceiver onReceive");
        // Any failure while sending is logged and swallowed, so onReceive always returns normally.
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.bravovel.soltetra.NETWORK_CHANGE"));
        } catch (Exception e) {
            SLog.e(NetworkChangeReceiver.class.getSimpleName(), "Error during update NetworkChange notification.", e);
        }
    }
}
