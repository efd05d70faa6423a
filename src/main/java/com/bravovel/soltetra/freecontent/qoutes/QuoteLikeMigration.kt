/*
 * Adds collection and like flags to the Quote table and marks older read quotes as collected.
 */
package com.bravovel.soltetra.freecontent.qoutes

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class QuoteLikeMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.apply {
            execSQL("ALTER TABLE `Quote` ADD COLUMN `isInCollection` INTEGER NOT NULL DEFAULT 0")
            // Existing rows count as synced (default 1), while isInCollection and isLiked start at
            // 0.
            execSQL("ALTER TABLE `Quote` ADD COLUMN `isCollectionSynced` INTEGER NOT NULL DEFAULT 1")
            execSQL("ALTER TABLE `Quote` ADD COLUMN `isLiked` INTEGER NOT NULL DEFAULT 0")
            // DATE('now', 'localtime') is today's local date, so a quote read today stays out of
            // the collection.
            execSQL("UPDATE `Quote` SET isInCollection = 1 WHERE readDate IS NOT NULL AND contentDate < DATE('now', 'localtime')")
        }
    }
}
