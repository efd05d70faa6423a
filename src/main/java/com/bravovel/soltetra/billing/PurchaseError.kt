package com.bravovel.soltetra.billing

/**
 * A purchase that could not be sent to the server, with the failure.
 */
data class PurchaseError(val purchase: Purchase, val error: Throwable)
