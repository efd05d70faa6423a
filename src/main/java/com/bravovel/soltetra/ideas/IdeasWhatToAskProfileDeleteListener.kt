/*
 * When a profile is deleted, resets the shown-questions flag. The stored recommended indexes are
 * left untouched.
 */
package com.bravovel.soltetra.ideas

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import splitties.preferences.edit

class IdeasWhatToAskProfileDeleteListener : OnProfileDeleteListener {
    override suspend fun profileWasDeleted() {
        IdeasWhatToAskPrefs.edit {
            wasShownQuestions = false
        }
    }
}
