/*
 * Produces a device id once and persists it through SharedPreferencesUtil along with a secondary
 * id, so later calls return the stored value. A new id comes from ANDROID_ID, else from
 * Build.SERIAL, else from a random UUID. The package name then decides which of the two ids gets
 * the "gpro" prefix.
 */
package com.bravovel.soltetra.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bravovel.soltetra.SoltetraApplication;

import java.util.UUID;

public final class DeviceHardwareUtil {
    /**
     * Set only when an id is computed in the current call, not when it is read back from
     * preferences.
     */
    public static String secondDeviceId;
    public static String getDeviceId(Context context) {
        String hardDeviceId = SharedPreferencesUtil.getCurrentDeviceId();
        if (hardDeviceId == null) {
            hardDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (hardDeviceId == null || hardDeviceId.trim().isEmpty() || "9774d56d682e549c".equalsIgnoreCase(hardDeviceId.trim()) || Build.UNKNOWN.equalsIgnoreCase(hardDeviceId.trim())) {
                if (Build.SERIAL == null || Build.SERIAL.trim().isEmpty() || Build.UNKNOWN.equalsIgnoreCase(Build.SERIAL.trim())) {
                    hardDeviceId = UUID.randomUUID().toString();
                    secondDeviceId = null;
                } else {
                    hardDeviceId = Build.SERIAL.trim();
                    secondDeviceId = hardDeviceId;
                }
            } else {
                hardDeviceId = hardDeviceId.trim();
                secondDeviceId = hardDeviceId;
            }
            String pkgName = SoltetraApplication.getInstance().getPackageName();
            if ("com.bravovel.soltetra.pro".equals(pkgName)) {
                // Example: ANDROID_ID "abc" gives main id "gproabc" and secondary "abc" in the pro
                // package, but main "abc" and secondary "gproabc" otherwise; a random UUID leaves
                // the secondary null.
                hardDeviceId = "g" + "pro" + hardDeviceId;
            } else if (secondDeviceId != null){
                secondDeviceId = "g" + "pro" + hardDeviceId;
            }
            SharedPreferencesUtil.setCurrentDeviceId(hardDeviceId);
            SharedPreferencesUtil.setSecondaryDeviceId(secondDeviceId);
        }
        return hardDeviceId;
    }
}
