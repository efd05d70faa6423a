/*
 * A singleton one-off subscription event that carries no data.
 */
package com.bravovel.soltetra.subscriptions

object AnUnexpectedError : SubscriptionOneOffEvent()
