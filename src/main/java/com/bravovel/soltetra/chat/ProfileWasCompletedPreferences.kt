/*
 * Holds the ProfilePrefs.preferences property reference as a reusable value.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.ProfilePrefs

internal val profileWasCompletedPreferences = ProfilePrefs::preferences
