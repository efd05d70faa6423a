package com.bravovel.soltetra.subscriptions

/**
 * One-off events of the subscriptions screen, each shown once as an alert.
 */
sealed class SubscriptionOneOffEvent
