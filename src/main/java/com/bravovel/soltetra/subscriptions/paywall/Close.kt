/*
 * Stateless singleton PaywallOneOffEvent: every emission shares this one instance, so it can be
 * matched by identity.
 */
package com.bravovel.soltetra.subscriptions.paywall

object Close : PaywallOneOffEvent()
