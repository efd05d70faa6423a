/*
 * Forwards java.util.logging records at INFO and above to Firebase Crashlytics as log lines, each
 * formatted as logger name, thread name and message. Throwables on records at WARNING or above are
 * also recorded as exceptions. Format and write errors go to the handler's ErrorManager, and a
 * record that fails to format is dropped. flush and close do nothing because nothing is buffered
 * here.
 */
package com.bravovel.soltetra.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.logging.ErrorManager
import java.util.logging.Formatter
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

internal class CrashlyticsLogHandler : Handler() {

    private val crashlitycs: FirebaseCrashlytics

    init {
        val lvl: Level = Level.INFO
        // Formatting runs inside publish, so the thread name is that of the logging caller.
        val formatter: Formatter = kFormatter { r: LogRecord ->
            "${r.loggerName} [${Thread.currentThread().name}] ${r.message}"
        }
        crashlitycs = FirebaseCrashlytics.getInstance()
        level = lvl
        setFormatter(formatter)
    }

    override fun flush() {
    }

    override fun close() {
    }

    override fun publish(record: LogRecord?) {
        val crashlyticsCore = crashlitycs
        if (record == null || !isLoggable(record)) {
            return
        }

        val text = try {
            formatter.format(record)
        } catch (e: Exception) {
            reportError(null, e, ErrorManager.FORMAT_FAILURE)
            return
        }

        try {
            crashlyticsCore.log(text)
            //ToDo: Crashlytics may require less logs (or nice to show less with critial flag). Findout
            if (record.thrown != null && record.level.intValue() >= Level.WARNING.intValue()) {
                crashlyticsCore.recordException(record.thrown)
            }
        } catch (e: Exception) {
            reportError(null, e, ErrorManager.WRITE_FAILURE)
        }
    }
}
