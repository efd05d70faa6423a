package com.bravovel.soltetra.logging

import android.util.Log
import java.util.logging.ErrorManager
import java.util.logging.Formatter
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * Hands java.util.logging records to android.util.Log. The tag is [prefix] followed by the simple
 * name of the record's logger; the priority follows the level: SEVERE is ERROR, WARNING is WARN,
 * INFO is INFO, FINE and CONFIG are DEBUG, anything lower is VERBOSE.
 */
open class BaseAndroidHandler(
    level: Level,
    formatter: Formatter,
    private val prefix: String,
) : Handler() {

    init {
        this.level = level
        this.formatter = formatter
    }

    override fun publish(record: LogRecord?) {
        if (record == null || !isLoggable(record)) return
        val text = try {
            formatter.format(record)
        } catch (e: Exception) {
            reportError(null, e, ErrorManager.FORMAT_FAILURE)
            return
        }
        try {
            Log.println(priorityOf(record.level), prefix + (record.loggerName ?: "").substringAfterLast('.'), text)
        } catch (e: Exception) {
            reportError(null, e, ErrorManager.WRITE_FAILURE)
        }
    }

    override fun flush() {
    }

    override fun close() {
    }

    companion object {
        fun priorityOf(level: Level): Int {
            val value = level.intValue()
            return when {
                value >= Level.SEVERE.intValue() -> Log.ERROR
                value >= Level.WARNING.intValue() -> Log.WARN
                value >= Level.INFO.intValue() -> Log.INFO
                value >= Level.CONFIG.intValue() || value >= Level.FINE.intValue() -> Log.DEBUG
                else -> Log.VERBOSE
            }
        }
    }
}
