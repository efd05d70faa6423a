package com.bravovel.soltetra.notification

import splitties.preferences.IntPref
import splitties.preferences.Preferences

internal object NotificationState : Preferences("notification") {
    /**
     * Reads 0 until a count has been stored under this key.
     */
    var unreadMessagesCount by IntPref(this, "unreadMessagesCount", 0)
}
