/*
 * Defines one shared billing error, with no cause, for unsupported subscription replacement.
 */
package com.bravovel.soltetra.billing

public object SubscriptionReplacementNotSupported :
    BillingException("Subscription replacement not supported", null)
