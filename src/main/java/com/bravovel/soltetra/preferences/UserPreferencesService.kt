/*
 * Contract to read the current preferences and write back an update.
 */
package com.bravovel.soltetra.preferences

interface UserPreferencesService {
    suspend fun getCurrent(): PreferencesDetails
    suspend fun update(update: PreferencesDetails)
}
