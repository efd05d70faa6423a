/*
 * Room migration from schema 22 to 23 that creates the LanguageChangeFact table, which holds one
 * nullable selected language per message id.
 */
package com.bravovel.soltetra.chat

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

class AddChatMessageSelectedLanguageMigration : Migration(22, 23) {
    private val log = KotlinLogging.logger { }

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            db.execSQL(
                "CREATE TABLE `LanguageChangeFact` (`messageId` TEXT NOT NULL, `selectedLanguage` TEXT DEFAULT NULL, PRIMARY KEY(`messageId`))"
            )
        } catch (e: SQLException) {
            // The error is only logged, so migrate returns normally even when the table was not
            // created.
            log.warn(e) { "Fail to migrate add selected language to chat message" }
        }
    }
}
