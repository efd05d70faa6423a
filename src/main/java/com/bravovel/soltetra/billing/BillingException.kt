package com.bravovel.soltetra.billing

/**
 * Base of the store's purchase failures that the screens tell apart.
 */
open class BillingException(message: String?, cause: Throwable?) : Exception(message, cause)
