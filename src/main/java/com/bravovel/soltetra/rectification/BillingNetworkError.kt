/*
 * Stateless singleton subtype of Header; one shared instance, no data carried.
 */
package com.bravovel.soltetra.rectification

object BillingNetworkError : Header()
