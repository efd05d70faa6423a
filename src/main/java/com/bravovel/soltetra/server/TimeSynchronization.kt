/*
 * Contract that turns a server-supplied Instant into another Instant; each implementation decides
 * what offset it applies.
 */
package com.bravovel.soltetra.server

import java.time.Instant

interface TimeSynchronization {

    fun applyServerTimeOffsetTo(serverInstant: Instant): Instant
}
