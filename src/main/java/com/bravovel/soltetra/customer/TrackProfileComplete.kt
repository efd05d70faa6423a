/*
 * Sends the registration-complete analytics event the first time the profile is reported complete,
 * using a stored flag to suppress repeats.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.ProfilePrefs
import com.bravovel.soltetra.analytics.RegistrationCompleteEvent

internal class TrackProfileComplete(
    private val service: CustomerProfileServiceImpl,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        if (value) {
            if (!ProfilePrefs.isProfileCompleteTracked) {
                ProfilePrefs.isProfileCompleteTracked = true
                service.appEventTracker.trackEvent(RegistrationCompleteEvent)
            }
        } else {
            // A false report clears the flag, so the next true report sends the event again.
            ProfilePrefs.isProfileCompleteTracked = false
        }
    }
}
