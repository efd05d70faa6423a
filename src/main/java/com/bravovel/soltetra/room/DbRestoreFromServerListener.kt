package com.bravovel.soltetra.room

import androidx.sqlite.db.SupportSQLiteDatabase
import com.bravovel.soltetra.server.ApiRepository
import mu.KotlinLogging

/**
 * Runs each time the database starts out empty, whether newly created or destructively recreated.
 */
class DbRestoreFromServerListener(private val apiRepository: ApiRepository) : DbCreateListener {

    override fun onPostCreate(db: SupportSQLiteDatabase) {
        // For a logged-in user the new database is filled again from the server's first page
        if (apiRepository.loadAuthToken() != null) {
            // The exception is only attached to the log entry and is never thrown.
            KotlinLogging.logger { }.warn(IllegalStateException("Reset continuation token for restore database from server")) {
                "Reset continuation token"
            }
            apiRepository.saveContinuationToken(null)
        }
    }

}
