/*
 * Records in preferences that the profile was completed, setting the flag to true on every call
 * whatever Boolean is passed in.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.ProfilePrefs
import splitties.preferences.edit

internal class MarkProfileCompleted(
    private val service: CustomerProfileServiceImpl,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        service.log.debug { "Mark profile was completed" }
        ProfilePrefs.edit {
            isProfileWasComplete = true
        }
    }
}
