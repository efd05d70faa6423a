/*
 * A singleton one-off chat event signalling that a purchase is still pending.
 */
package com.bravovel.soltetra.chat

object PendingPurchaseInProgress: ChatOneOffEvent()
