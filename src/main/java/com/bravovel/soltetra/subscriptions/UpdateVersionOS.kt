/*
 * A stateless singleton SubscriptionOneOffEvent that carries no data beyond its type.
 */
package com.bravovel.soltetra.subscriptions

object UpdateVersionOS : SubscriptionOneOffEvent()
