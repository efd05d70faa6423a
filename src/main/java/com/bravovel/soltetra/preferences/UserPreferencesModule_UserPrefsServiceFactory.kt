/*
 * Creates the preferences service implementation from the database's preferences DAO and the
 * remote API.
 */
package com.bravovel.soltetra.preferences

import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.SoltetraApi

object UserPreferencesModule_UserPrefsServiceFactory {

    @JvmStatic
    internal fun userPrefsService(
        soltetraApi: SoltetraApi,
        db: SoltetraDatabase,
    ): UserPreferencesServiceImpl {
        // Each call builds a new instance; nothing here caches it.
        return UserPreferencesServiceImpl(
            db.userPreferencesDao(),
            soltetraApi,
        )
    }
}
