/*
 * A Room migration from schema 23 to 24 that adds three nullable description-line columns to
 * QuestionPackEntity. Each existing row gets NULL in all three.
 */
package com.bravovel.soltetra.questionpacks

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object QuestionPackDescriptionMigration : Migration(23, 24) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `QuestionPackEntity` ADD COLUMN `firstDescriptionLine` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `QuestionPackEntity` ADD COLUMN `secondDescriptionLine` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `QuestionPackEntity` ADD COLUMN `thirdDescriptionLine` TEXT DEFAULT NULL")
    }
}
