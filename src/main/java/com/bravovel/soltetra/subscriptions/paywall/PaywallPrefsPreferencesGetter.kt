/*
 * Defers reading the preferences of the given PaywallPrefs until invoked, and reads them anew on
 * every call.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.content.SharedPreferences

internal class PaywallPrefsPreferencesGetter(
    private val receiver: PaywallPrefs,
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return receiver.preferences
    }
}
