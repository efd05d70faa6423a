/*
 * Extension functions on Context that apply an app locale, read display metrics, and format dates
 * and times. The three formatting functions share one locale rule: if the default language is
 * English or not in LocalizationProvider.supportedLangCodes, they use Locale.UK when the device
 * uses 24-hour time and Locale.US otherwise; any other language uses Locale.getDefault() as is.
 * Because they read the JVM default, a locale set through adjustLocale affects every later call.
 */
package com.bravovel.soltetra

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.view.WindowManager
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import mu.KotlinLogging

@SuppressLint("AppBundleLocaleChanges")
fun Context.adjustLocale(newLocale: Locale) {
    val logger = KotlinLogging.logger {}

    // The JVM default and the resource configuration are checked separately, so either one is
    // updated even if the other already matches.
    if (Locale.getDefault() != newLocale) {
        logger.debug { "Changing default locale from ${Locale.getDefault()} to $newLocale" }
        Locale.setDefault(newLocale)
    }

    val config = Configuration(resources.configuration)
    // Only the first locale is compared: a list of de and en with newLocale de is left unchanged,
    // and the extra entry is kept.
    if (config.locales[0] != newLocale) {
        config.setLocales(LocaleList(newLocale))
        logger.debug { "Updating locale in resources configuration: $config" }
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}

fun Context.displayMetricsWithUiDecoration(): DisplayMetrics {
    val result = DisplayMetrics()

    // On failure, the freshly constructed, unfilled DisplayMetrics is returned instead of an
    // exception.
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            result.setTo(resources.displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            val defaultDisplay = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            @Suppress("DEPRECATION")
            defaultDisplay.getMetrics(result)
        }
    } catch (e: Exception) {
        KotlinLogging.logger {}.warn(e) { "Can't determine device display metrics" }
    }

    return result
}

fun Context.formatDate(date: LocalDate): String {
    val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

    val appLanguageTag = Locale.getDefault()

    // For a supported language such as de, the month abbreviation comes out in German.
    val resultLocale = if (
        appLanguageTag.language == "en" ||
        appLanguageTag.language !in LocalizationProvider.supportedLangCodes
    ) {
        // English or unsupported language: pick the locale by the device's 24-hour setting
        if (DateFormat.is24HourFormat(this)) Locale.UK else Locale.US
    } else {
        appLanguageTag
    }

    return formatter
        .withLocale(resultLocale)
        .format(date)
}

fun Context.formatTime(time: LocalTime): String {
    // With "H:mm", nine o'clock prints as 9:05 rather than 09:05. With "h:mm a", evening times
    // print with an AM/PM marker.
    val formatter = DateTimeFormatter.ofPattern(
        if (DateFormat.is24HourFormat(this)) "H:mm" else "h:mm a"
    )

    val appLanguageTag = Locale.getDefault()

    val resultLocale = if (
        appLanguageTag.language == "en" ||
        appLanguageTag.language !in LocalizationProvider.supportedLangCodes
    ) {
        // English or unsupported language: pick the locale by the device's 24-hour setting
        if (DateFormat.is24HourFormat(this)) Locale.UK else Locale.US
    } else {
        appLanguageTag
    }

    return formatter
        .withLocale(resultLocale)
        .format(time)
}

fun Context.provideContentDateTimeFormatter(): DateTimeFormatter {
    val appLanguageTag = Locale.getDefault()

    val resultLocale = if (
        appLanguageTag.language == "en" ||
        appLanguageTag.language !in LocalizationProvider.supportedLangCodes
    ) {
        // English or unsupported language: pick the locale by the device's 24-hour setting
        if (DateFormat.is24HourFormat(this)) Locale.UK else Locale.US
    } else {
        appLanguageTag
    }

    // The locale is fixed in the returned formatter, so a later change to the default locale does
    // not affect it.
    return DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy", resultLocale)
}
