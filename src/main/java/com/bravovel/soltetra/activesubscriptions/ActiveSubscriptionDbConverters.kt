/*
 * Maps a stored status name back to RenewingStatus by exact, case-sensitive name match, falling
 * back to UNKNOWN.
 */
package com.bravovel.soltetra.activesubscriptions

import com.bravovel.soltetra.server.ActiveSubscription.RenewingStatus

object ActiveSubscriptionDbConverters {
    @JvmStatic
    fun fromRenewingStatusStatus(value: String): RenewingStatus =
        RenewingStatus.entries.firstOrNull { it.name == value } ?: RenewingStatus.UNKNOWN
}
