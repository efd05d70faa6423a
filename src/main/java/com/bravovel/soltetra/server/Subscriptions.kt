/*
 * Serializable wrapper that carries the list of active subscriptions as its only field.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class Subscriptions(val activeSubscriptions: List<ActiveSubscription>)
