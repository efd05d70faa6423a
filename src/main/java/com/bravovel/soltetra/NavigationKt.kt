/*
 * Fragment helpers that send the user outside the app, plus a check for dark overlays on
 * navigation destinations. The store helpers try the Play Store app first and, if startActivity
 * throws, retry with the https store address. The notification-settings helper picks its extras by
 * Android version. Failures are ignored or logged rather than thrown to the caller.
 */
package com.bravovel.soltetra

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import mu.KLogger
import mu.KotlinLogging

@JvmField
val log: KLogger = KotlinLogging.logger { }

fun Fragment.openMarketByPackageName(packageName: String) {
    try {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Pinning the Play Store package makes startActivity throw when that app is missing, which
        // sends control to the https fallback below.
        intent.setPackage("com.android.vending")
        startActivity(intent)
    } catch (e: Exception) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            // do nothing
        }
    }
}

/**
 * Opens a Google Play account page, falling back to the web version if the Play app can't handle it.
 */
fun Fragment.openPageOnGooglePlay(pageName: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://play.google.com/store/account/$pageName")
        intent.setPackage("com.android.vending")
        startActivity(intent)
    } catch (e: Exception) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/account/$pageName")
            startActivity(intent)
        } catch (e: Exception) {
            log.warn(e) { "Can't open purchase history" }
        }
    }
}

fun Fragment.openSystemPushSettingsScreen() {
    val intent = Intent()
    // From Android O the package goes under the standard extra; older versions get the package and
    // the uid under plain string keys.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
    } else {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra("app_package", requireContext().packageName)
        intent.putExtra("app_uid", requireContext().applicationInfo.uid)
    }

    // A launch failure is logged as a warning and never reaches the caller.
    runCatching {
        requireContext().startActivity(intent)
    }.onFailure {
        KotlinLogging.logger { }.warn(it) { "Can't navigate to system push screen from $this" }
    }
}

/**
 * True when the destination's resource entry name starts with paywall_ (for example paywall_main)
 * or its id is one of the three listed.
 */
fun NavDestination.shouldShowDarkOverlay(resources: Resources): Boolean =
    resources.getResourceEntryName(id).startsWith("paywall_") ||
        id == R.id.discount ||
        id == R.id.disclose_answer_free_question ||
        id == R.id.disclose_answer_review_required
