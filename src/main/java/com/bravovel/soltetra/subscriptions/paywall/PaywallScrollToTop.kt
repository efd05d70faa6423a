/*
 * A singleton one-off paywall event with no data, so every use shares one instance.
 */
package com.bravovel.soltetra.subscriptions.paywall

object PaywallScrollToTop : PaywallOneOffEvent()
