/*
 * Defines one shared billing error, with no cause, for unsupported subscriptions.
 */
package com.bravovel.soltetra.billing

public object SubscriptionNotSupported : BillingException("Subscription not supported", null)
