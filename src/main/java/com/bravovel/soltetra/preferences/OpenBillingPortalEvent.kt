/*
 * UserPreferencesEffect that carries a single link string to whoever consumes it.
 */
package com.bravovel.soltetra.preferences

data class OpenBillingPortalEvent(val link: String) : UserPreferencesEffect
