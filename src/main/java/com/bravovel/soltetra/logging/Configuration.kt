/*
 * Exposes the java.util.logging root logger, looked up from the global LogManager on every read.
 */
package com.bravovel.soltetra.logging

import java.util.logging.LogManager
import java.util.logging.Logger

internal val julRootLogger: Logger
    get() = LogManager.getLogManager().getLogger("")
