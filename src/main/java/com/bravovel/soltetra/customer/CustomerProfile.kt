/*
 * Holds the stored profile: its details, optional server id and avatar, and two sync flags.
 */
package com.bravovel.soltetra.customer

import java.net.URI

data class CustomerProfile(
    val customerDetails: CustomerDetails,
    val customerId: Long?,
    val customerAvatar: URI?,
    val syncedByAvatar: Boolean,
    val syncedByDetails: Boolean,
    val syntheticId: Long,
)
