/*
 * Adds client headers to each Retrofit request, reading every value at call time from the
 * application singleton, package data, Build fields and saved preferences. Screen figures need the
 * main activity's window manager. For that reason, the X-ScreenResolution header and the
 * resolution part of X-ClientSettings appear only while getMainActivity() is non-null.
 */
package com.bravovel.soltetra.network.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.util.LogicUtil;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

import java.util.TimeZone;

import retrofit.RequestInterceptor;

public class SoltetraRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");

        // Only the exact pro package name gives yodhapro; any other name, including variant
        // suffixes, gives yodhalight.
        if ("com.bravovel.soltetra.pro".equals(SoltetraApplication.getInstance().getPackageName())) {
            request.addHeader("X-ClientAppType", "yodhapro");
        } else {
            request.addHeader("X-ClientAppType", "yodhalight");
        }

        request.addHeader("X-ClientAppStore", "GooglePlay");

        // If the package lookup fails, the exception is swallowed and only X-ClientVersion is left
        // out.
        try {
            PackageInfo pInfo = SoltetraApplication.getInstance().
                    getPackageManager().
                    getPackageInfo(SoltetraApplication.getInstance().getPackageName(), 0);
            String version = pInfo.versionName;
            request.addHeader("X-ClientVersion", version);
        } catch (PackageManager.NameNotFoundException e) {
        }

        request.addHeader("X-ClientPlatform", "android");

        request.addHeader("X-Timezone", TimeZone.getDefault().getID());

        // getDeviceSettings returns a non-null string on both branches, so this header is sent on
        // every request.
        String settings = getDeviceSettings();
        if (settings != null) {
            request.addHeader("X-ClientSettings", settings);
        }

        if (SoltetraApplication.getInstance().getMainActivity() != null) {
            // With a 1080x1920 display at density 3.0, this reads x:1080;y:1920;dpi:480.
            request.addHeader("X-ScreenResolution",
                    "x:" + getScreenWidth() + ";y:" + getScreenHeight() + ";dpi:" + getScreenDpi());
        }

        request.addHeader("X-Manufacturer", Build.MANUFACTURER);
        request.addHeader("X-Model", Build.MODEL);
        request.addHeader("X-TotalRam", String.valueOf(totalRamMemorySize()));

        request.addHeader("X-Language", SharedPreferencesUtil.getLanguage());
        request.addHeader("X-Locale", SharedPreferencesUtil.getLocale());

        request.addHeader("X-DeviceClass",
                SoltetraApplication.getInstance().isTablet() ? "Tablet" : "Phone");

    }

    private String getDeviceSettings() {
        // Gives for example "DeviceName:N; versionOS:13", extended to "...; resolution:1080x1920"
        // when the main activity exists.
        String settings = "DeviceName:" + LogicUtil.getDeviceName() + ";" + " versionOS:" + Build.VERSION.RELEASE;
        if (SoltetraApplication.getInstance().getMainActivity() != null) {
            return settings + "; resolution" + ":" + getScreenWidth() + "x" + getScreenHeight();
        } else {
            return settings;
        }
    }

    /**
     * Display.getSize follows the current rotation, so height and width swap when the device
     * turns; both size helpers need a non-null main activity.
     */
    private int getScreenHeight() {
        Display display = SoltetraApplication.getInstance().getMainActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    private int getScreenWidth() {
        Display display = SoltetraApplication.getInstance().getMainActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private int getScreenDpi() {
        // density is a scale over the 160 dpi baseline: 2.625 gives 420, and the int cast drops
        // any fraction.
        int densityDpi = (int) (SoltetraApplication.getInstance().getResources().getDisplayMetrics().density * 160f);
        return densityDpi;
    }

    private long totalRamMemorySize() {
        ActivityManager activityManager = (ActivityManager) SoltetraApplication
                .getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // totalMem is in bytes; dividing by 2^20 gives whole MiB, so 4,294,967,296 bytes becomes
        // 4096.
        long totalMemory = mi.totalMem / 1048576L;
        return totalMemory;
    }
}
