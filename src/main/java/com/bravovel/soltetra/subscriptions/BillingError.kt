/*
 * A singleton Header value that carries no data and has one shared instance.
 */
package com.bravovel.soltetra.subscriptions

object BillingError : Header()
