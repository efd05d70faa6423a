/*
 * Keeps the device's push token current on the server. On each run it decides whether a refresh is
 * due, then fetches a token from InstanceID for the configured sender. It stores that token with
 * SharedPreferencesUtil and sends it, with the device ID, through the application's service
 * helper. IntentService runs this work on a background thread, so the blocking token call stays
 * off the main thread.
 */
package com.bravovel.soltetra.gcm;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.network.pojos.request.DeviceTokenRequestDto;
import com.bravovel.soltetra.util.DeviceHardwareUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import org.joda.time.Duration;
import org.joda.time.Instant;

@SuppressLint("WrongConstant")
public final class SoltetraGcmRegistrationIntentService extends IntentService {

    public SoltetraGcmRegistrationIntentService() {
        super("SoltetraGcmRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = SharedPreferencesUtil.getDeviceToken();
        Instant lastTokenUpdatedInstant = SharedPreferencesUtil.getDeviceTokenUpdateTimestamp();
        // A null intent counts as no forced refresh.
        Boolean refreshToken = intent != null && intent.getBooleanExtra("refresh_token", false);

        // A refresh is due when the refresh_token extra forces it, when no token is stored, or
        // when the last update is more than 7 days old. For example, an update 8 days ago triggers
        // one, while 6 days ago does not.
        if (refreshToken || token == null || Instant.now().minus(Duration.standardDays(7)).isAfter(lastTokenUpdatedInstant)) {
            String tokenGcm = getGCMToken(this);
            // A failed fetch gives null, which leaves both the stored token and the server
            // untouched until the next run.
            if (tokenGcm != null) {
                SharedPreferencesUtil.setDeviceToken(tokenGcm);
                SLog.d("Api", " SoltetraApplication::onPostExecute call sendDeviceToken");
                DeviceTokenRequestDto tokenDto = new DeviceTokenRequestDto(DeviceHardwareUtil.getDeviceId(getApplicationContext()), tokenGcm);
                SoltetraApplication.getInstance().getServiceHelper().sendDeviceToken(tokenDto);
            }
        }
    }

    private String getGCMToken(Context context) {
        String token = null;
        try {
            InstanceID instanceID = InstanceID.getInstance(context);
            token = instanceID.getToken(context.getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            SLog.i("GCM", "GCM Registration Token: " + token);
        } catch (IOException | SecurityException e) {
            SLog.w("GCM", "Failed to complete token refresh.", e);
        }

        return token;
    }
}
