/*
 * Turns Kotlin lambdas into java.util.logging Formatters; kFormatter can append the thrown
 * exception's stack trace after the message.
 */
package com.bravovel.soltetra.logging

import java.io.PrintWriter
import java.io.StringWriter
import java.time.Instant
import java.util.logging.Formatter
import java.util.logging.LogRecord

val DEFAULT_FILE_FORMATTER = kFormatter {
    // The first log parameter labels the thread; an empty array falls back to the current thread
    // name, while a null array prints null.
    val t = it.parameters?.getOrElse(0) { Thread.currentThread().name }
    "${Instant.ofEpochMilli(it.millis)} ${it.level} ${
        it.loggerName.substringAfterLast(
            '.'
        )
    } [$t] ${it.message}\n"
}


internal fun kFormatter(appendStackState: Boolean = true, formatter: (LogRecord) -> String) =
    object : Formatter() {
        override fun format(record: LogRecord): String {
            var msg = formatter(record)
            if (appendStackState && record.thrown != null) {
                // The extra 1024 characters only presize the buffer for the trace.
                val sink = StringWriter(msg.length + 1024)
                sink.appendLine(msg)
                record.thrown.printStackTrace(PrintWriter(sink))
                msg = sink.buffer.toString()
            }
            return msg
        }
    }
