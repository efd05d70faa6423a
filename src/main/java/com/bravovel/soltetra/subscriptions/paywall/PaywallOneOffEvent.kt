/*
 * Sealed base type, so its direct subclasses must be declared in this same package and module.
 */
package com.bravovel.soltetra.subscriptions.paywall

sealed class PaywallOneOffEvent
