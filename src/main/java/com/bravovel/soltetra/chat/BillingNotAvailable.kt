/*
 * Stateless singleton ChatOneOffEvent, built with false and shared as one instance.
 */
package com.bravovel.soltetra.chat

object BillingNotAvailable : ChatOneOffEvent(false)
