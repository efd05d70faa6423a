/*
 * Singleton BillingException, with no cause, reporting that the item is already owned.
 */
package com.bravovel.soltetra.billing

object ItemAlreadyOwnedException : BillingException("Item is already owned", null)
