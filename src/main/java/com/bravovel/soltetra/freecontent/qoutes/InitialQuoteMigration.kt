/*
 * Room migration from version 12 to 13 that copies quotes from love_quote_table into the Quote
 * table, if that table exists. An SQLException is logged, not rethrown, so the upgrade carries on
 * with whatever was copied.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bravovel.soltetra.room.isTableExist
import mu.KotlinLogging

class InitialQuoteMigration : Migration(12, 13) {
    val log = KotlinLogging.logger { }

    @Suppress("SpellCheckingInspection")
    override fun migrate(db: SupportSQLiteDatabase) {
        log.apply {
            try {
                debug { "Start quote migration $startVersion -> $endVersion" }

                if (db.isTableExist("love_quote_table")) {
                    // Copies only rows with state 1 and no null content column.
                    // substr(content_date, 0, 11) keeps the first 10 characters in SQLite.
                    // readDate and syncDate start at 0.
                    val insertSQL = "INSERT INTO Quote(id, contentDate, header, footer, text, author, readDate, syncDate) SELECT horoscope_id, substr(content_date, 0, 11), header, footer, text, author, 0, 0 FROM love_quote_table WHERE state = 1 AND content_date IS NOT NULL AND header IS NOT NULL AND footer IS NOT NULL AND text IS NOT NULL AND author IS NOT NULL"
                    db.execSQL(insertSQL)
                }
            } catch (e: SQLException) {
                warn(e) { "Fail to migrate quotes" }
            }
        }
    }
}
