/*
 * A function value that yields the isProfileWasComplete flag held by ProfilePrefs.
 */
package com.bravovel.soltetra.chat

import android.content.SharedPreferences
import com.bravovel.soltetra.ProfilePrefs

internal val profileWasCompletedFlag: (SharedPreferences) -> Boolean = {
  with(ProfilePrefs) {
    isProfileWasComplete
  }
}
