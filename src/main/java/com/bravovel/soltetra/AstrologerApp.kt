/*
 * Application entry point that, on creation, sends java.util.logging output through a Logcat
 * handler, a CrashlyticsLogHandler and an AsyncFileHandler given a logs directory, configures
 * Mavericks and adds the injected observers to the process lifecycle. On creation and on every
 * configuration change it picks a locale and passes it to adjustLocale. A device language that is
 * English, or is not in LocalizationProvider.supportedLangCodes, is swapped for UK or US English
 * according to the clock setting. Configuration changes are then forwarded to the injected
 * ConfigurationChangeListener.
 */
package com.bravovel.soltetra

import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.airbnb.mvrx.DefaultViewModelDelegateFactory
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.logging.AsyncFileHandler
import com.bravovel.soltetra.logging.CrashlyticsLogHandler
import com.bravovel.soltetra.logging.DEFAULT_FILE_FORMATTER
import com.bravovel.soltetra.logging.LogcatHandler
import com.bravovel.soltetra.logging.julRootLogger
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import java.util.Locale
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import javax.inject.Inject
import javax.inject.Provider
import mu.KotlinLogging

@HiltAndroidApp
class AstrologerApp : Hilt_AstrologerApp() {

    @Inject
    lateinit var appLifecycleObservers: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>

    @Inject
    lateinit var configurationChangeListener: ConfigurationChangeListener

    private val log = KotlinLogging.logger {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        log.debug { "Configuration changed: $newConfig" }

        var locale = Locale.getDefault()
        val supported = LocalizationProvider.supportedLangCodes.contains(locale.language)
        // Example: English with a 24-hour clock gives Locale.UK, and with a 12-hour clock
        // Locale.US; a supported non-English language is kept unchanged.
        if (locale.language == "en" || !supported) {
            locale = if (android.text.format.DateFormat.is24HourFormat(this)) {
                Locale.UK
            } else {
                Locale.US
            }
        }
        adjustLocale(locale)

        // Forwarded last, after both the superclass and adjustLocale have run.
        configurationChangeListener.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()

        // Logging is set up before the other steps so that anything they log goes through the new
        // handlers.
        initializeLogging()

        setupMavericks()
        setupAppLifecycle()

        var locale = Locale.getDefault()
        val supported = LocalizationProvider.supportedLangCodes.contains(locale.language)
        if (locale.language == "en" || !supported) {
            locale = if (android.text.format.DateFormat.is24HourFormat(this)) {
                Locale.UK
            } else {
                Locale.US
            }
        }
        adjustLocale(locale)
    }

    private fun initializeLogging() {
        val logsDir =
            File(ContextCompat.getNoBackupFilesDir(this) ?: filesDir, "logs")
        val handlers = arrayOf<Handler>(
            LogcatHandler(
                level = Level.INFO,
                prefix = "SOLTETRA"
            ),
            CrashlyticsLogHandler(),
            AsyncFileHandler(logsDir, DEFAULT_FILE_FORMATTER)
        )
        // Replace the root logger's handlers; its level becomes the highest handler level, if any is set
        synchronized(LogManager.getLogManager()) {
            // Removing the old handlers first stops records from also reaching handlers the root
            // logger had before, and the lock on the LogManager keeps this swap from interleaving
            // with other code that synchronizes on it.
            julRootLogger.handlers.forEach { julRootLogger.removeHandler(it) }
            // Example: if the handlers report INFO (800) and WARNING (900), the root becomes
            // WARNING, and INFO records are then dropped at the root before any handler sees them;
            // if no handler reports a level, the old root level stays.
            julRootLogger.level = handlers.mapNotNull { it.level }.maxByOrNull { it.intValue() } ?: julRootLogger.level
            handlers.forEach { julRootLogger.addHandler(it) }
        }
    }

    private fun setupMavericks() {
        // Debug mode follows the FLAG_DEBUGGABLE bit of the installed app, so it is on only for
        // debuggable builds.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(
            debugMode = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        )

        // An existing DefaultViewModelDelegateFactory is kept, and any other factory is replaced
        // by a fresh default one.
        Mavericks.viewModelDelegateFactory =
            Mavericks.viewModelDelegateFactory.let { viewModelDelegateFactory ->
                if (viewModelDelegateFactory is DefaultViewModelDelegateFactory) viewModelDelegateFactory
                else DefaultViewModelDelegateFactory()
            }
    }

    private fun setupAppLifecycle() = with(ProcessLifecycleOwner.get()) {
        // Each injected observer is added to the process-wide lifecycle, which then calls it as
        // the app as a whole starts and stops.
        lifecycle.also { lifecycle -> appLifecycleObservers.get().forEach(lifecycle::addObserver) }
    }
}
