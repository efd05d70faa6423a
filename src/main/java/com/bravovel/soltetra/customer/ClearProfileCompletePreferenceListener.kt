/*
 * Resets the three profile-completion flags in ProfilePrefs to false in one edit block whenever a
 * profile is deleted.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.ProfilePrefs
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import splitties.preferences.edit

internal class ClearProfileCompletePreferenceListener : OnProfileDeleteListener {

    override suspend fun profileWasDeleted() {
        ProfilePrefs.edit {
            isProfileWasComplete = false
            isProfileWasOpen = false
            isProfileCompleteTracked = false
        }
    }

}
