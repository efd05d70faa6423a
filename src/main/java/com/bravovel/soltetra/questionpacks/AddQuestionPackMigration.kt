/*
 * A Room migration from schema 21 to 22 that creates the QuestionPackEntity table with id as its
 * primary key. IF NOT EXISTS leaves an existing table unchanged.
 */
package com.bravovel.soltetra.questionpacks

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddQuestionPackMigration : Migration(21, 22) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionPackEntity` (`id` INTEGER NOT NULL, `storeProductId` TEXT NOT NULL, `questionCount` INTEGER NOT NULL, `text` TEXT NOT NULL, `discountDescription` TEXT, `readDate` INTEGER, `syncDate` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `price` TEXT, `status` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
