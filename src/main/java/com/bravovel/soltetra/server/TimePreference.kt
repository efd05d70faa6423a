package com.bravovel.soltetra.server

import splitties.preferences.LongPref
import splitties.preferences.Preferences

object TimePreference : Preferences("soltetra_time") {
    /**
     * Stored in the "soltetra_time" preferences, so it survives restarts. Reads 0L until first
     * written.
     */
    var correctionTimestamp by LongPref(this, "correctionTimestamp", 0L)
    /**
     * Reads 0L until first written, the same as correctionTimestamp.
     */
    var latestSeenMessageTimestamp by LongPref(this, "latestSeenMessageTimestamp", 0L)
}
