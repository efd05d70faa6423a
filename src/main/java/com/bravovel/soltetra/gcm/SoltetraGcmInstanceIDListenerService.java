/*
 * When the instance ID token is refreshed, starts the registration service with refresh_token set,
 * so it fetches and uploads a new token whatever its age.
 */
package com.bravovel.soltetra.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class SoltetraGcmInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, SoltetraGcmRegistrationIntentService.class);
        intent.putExtra("refresh_token", true);
        startService(intent);
    }

}
