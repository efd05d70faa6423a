/*
 * Reports whether the device declares the camera system feature, returning the package manager's
 * answer as a boolean.
 */
package com.bravovel.soltetra.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraUtil {
    public static boolean isDeviceSupportCamera(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }
}
