package com.bravovel.soltetra.question

import java.time.Duration

/**
 * Fifteen minutes, that is 900 seconds.
 */
val autoSendDuration = Duration.ofMinutes(15)
