/*
 * Identifiers of the current customer and device, any of which may be null.
 */
package com.bravovel.soltetra.analytics

data class IdentifyCustomer(
    val customerId: Long?,
    val deviceId: String?,
    val deviceSecondaryId: String?,
) : Event()
