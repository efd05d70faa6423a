/*
 * Singleton BillingException, with no cause, reporting that a pending purchase of the same product
 * is not yet closed.
 */
package com.bravovel.soltetra.billing

object PendingItemInProgressException :
    BillingException("Pending purchase with same product not closed", null)
