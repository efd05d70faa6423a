/*
 * Checks the two logging outputs with hand-built java.util.logging records:
 * DEFAULT_FILE_FORMATTER's one-line text layout, and LogcatHandler's tag and priority mapping as
 * captured by Robolectric's ShadowLog.
 */
package com.bravovel.soltetra.logging

import android.app.Application
import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggingTest {

    /**
     * millis = 0 fixes the timestamp at the epoch, so the expected text is constant. Parameters
     * are set only when given, and the first one appears in brackets where the thread is shown.
     */
    private fun record(level: Level, logger: String, message: String, vararg params: Any) =
        LogRecord(level, message).apply {
            loggerName = logger
            millis = 0L
            if (params.isNotEmpty()) parameters = arrayOf(*params)
        }

    @Test
    fun fileFormatterWritesTimeLevelSimpleLoggerNameThreadAndMessage() {
        val line = DEFAULT_FILE_FORMATTER.format(
            record(Level.INFO, "com.bravovel.soltetra.chat.ChatViewModel", "asked", "worker-1")
        )
        // The logger name is cut to the part after its last dot, and each line ends with a
        // newline.
        assertEquals("1970-01-01T00:00:00Z INFO ChatViewModel [worker-1] asked\n", line)
    }

    @Test
    fun fileFormatterAppendsTheStackTraceOfAThrowable() {
        val r = record(Level.WARNING, "a.B", "failed", "main").apply { thrown = IllegalStateException("boom") }
        val text = DEFAULT_FILE_FORMATTER.format(r)
        assertTrue(text, text.startsWith("1970-01-01T00:00:00Z WARNING B [main] failed\n"))
        assertTrue(text, text.contains("java.lang.IllegalStateException: boom"))
    }

    @Test
    fun logcatHandlerTagsWithPrefixAndLoggerAndMapsLevels() {
        // Clears output kept from earlier logging, so only these records are counted.
        ShadowLog.clear()
        val handler = LogcatHandler(level = Level.INFO, prefix = "SOLTETRA.")
        // FINE is below the handler's INFO level and is dropped, so three published records
        // produce three entries.
        handler.publish(record(Level.FINE, "x.Hidden", "below the handler's level"))
        handler.publish(record(Level.INFO, "com.bravovel.soltetra.MainActivity", "started"))
        handler.publish(record(Level.WARNING, "com.bravovel.soltetra.MainActivity", "slow"))
        handler.publish(record(Level.SEVERE, "com.bravovel.soltetra.MainActivity", "crashed"))

        val logs = ShadowLog.getLogs().filter { it.tag.startsWith("SOLTETRA.") }
        assertEquals(listOf("SOLTETRA.MainActivity"), logs.map { it.tag }.distinct())
        // INFO maps to Log.INFO, WARNING to Log.WARN and SEVERE to Log.ERROR.
        assertEquals(listOf(Log.INFO, Log.WARN, Log.ERROR), logs.map { it.type })
        assertTrue(logs[0].msg, logs[0].msg.endsWith("] started"))
    }
}
