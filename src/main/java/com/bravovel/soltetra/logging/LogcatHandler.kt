/*
 * BaseAndroidHandler preset to INFO level, prefixing each message with the current thread name in
 * brackets.
 */
package com.bravovel.soltetra.logging

import java.util.logging.Formatter
import java.util.logging.Level

class LogcatHandler(
    level: Level = Level.INFO,
    formatter: Formatter = kFormatter { "[${Thread.currentThread().name}] ${it.message}" },
    prefix: String = ""

) : BaseAndroidHandler(level, formatter, prefix)
