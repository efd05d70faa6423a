package com.bravovel.soltetra.billing

/**
 * The store cannot bill: no Google account signed in, or billing unavailable on this device.
 */
class BillingUnavailableException(message: String? = "Billing unavailable", cause: Throwable? = null) :
    BillingException(message, cause)
