/*
 * A contract for taking in a timestamp supplied by the server.
 */
package com.bravovel.soltetra.server

import java.time.Instant

interface ServerTime {
    fun applyServerTimestamp(serverTimestamp: Instant)
}
