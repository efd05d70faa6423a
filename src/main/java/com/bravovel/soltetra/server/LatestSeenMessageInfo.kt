package com.bravovel.soltetra.server

import java.time.Instant

/** Post time of the newest chat message the user has seen. */
interface LatestSeenMessageInfo {
    var messageTimestamp: Instant
}
