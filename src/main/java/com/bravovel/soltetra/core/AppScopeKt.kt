/*
 * Shared package-wide logger, used by the AppScope exception handler.
 */
package com.bravovel.soltetra.core

import mu.KLogger
import mu.KotlinLogging

@JvmField
internal val log: KLogger = KotlinLogging.logger("javaClass")
