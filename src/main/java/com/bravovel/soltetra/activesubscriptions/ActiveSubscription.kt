/*
 * Read-only view of a stored subscription's renewal status and store description.
 */
package com.bravovel.soltetra.activesubscriptions

import com.bravovel.soltetra.server.ActiveSubscription.RenewingStatus

interface ActiveSubscription {
    val renewingStatus: RenewingStatus
    val storeDescription: String?
}
