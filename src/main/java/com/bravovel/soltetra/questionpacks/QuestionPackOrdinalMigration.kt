package com.bravovel.soltetra.questionpacks

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the `ordinal` column to the question packs and
 * initializes it with the question count of each pack.
 */
object QuestionPackOrdinalMigration : Migration(26, 27) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite needs a default to add a NOT NULL column to existing rows.
        db.execSQL("""ALTER TABLE `QuestionPackEntity` ADD COLUMN `ordinal` INTEGER NOT NULL DEFAULT 0""")
        // Existing packs take their question count as ordinal, e.g. 10 questions gives ordinal 10.
        db.execSQL("""UPDATE QuestionPackEntity SET ordinal = questionCount""")
    }
}
