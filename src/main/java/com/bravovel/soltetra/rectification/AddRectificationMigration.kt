/*
 * Room migration from schema 17 to 18 that adds a nullable column to MessageEntity and creates
 * three rectification tables. Room checks the resulting schema against the entity classes, so each
 * statement must match its entity's columns, types, nullability and keys exactly.
 */
package com.bravovel.soltetra.rectification

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddRectificationMigration : Migration(17, 18) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // This statement has no existence guard, unlike the CREATE statements, so the column must
        // not already exist. Existing rows get NULL.
        db.execSQL("ALTER TABLE `MessageEntity` ADD COLUMN `rectificationButtonText` TEXT DEFAULT NULL")

        // IF NOT EXISTS leaves a table that is already present untouched, so its columns are
        // neither checked nor changed here.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `RectificationProductEntity` (`id` INTEGER NOT NULL, " +
                "`storeProductId` TEXT NOT NULL, " +
                "`rectificationCount` INTEGER NOT NULL, " +
                "`text` TEXT NOT NULL, " +
                "`ordinal` INTEGER NOT NULL, " +
                "`descriptionLine1` TEXT, " +
                "`descriptionLine2` TEXT, " +
                "`descriptionLine3` TEXT, " +
                "`discountDescription` TEXT, " +
                "`readDate` INTEGER, " +
                "`syncDate` INTEGER NOT NULL, " +
                "`deleted` INTEGER NOT NULL, " +
                "`price` TEXT, `status` TEXT, " +
                "PRIMARY KEY(`id`))"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `RectificationFormEntity` (`id` INTEGER NOT NULL, " +
                "`availableForEdit` INTEGER NOT NULL, " +
                "`messageId` INTEGER NOT NULL, " +
                "`buttonText` TEXT NOT NULL, " +
                "`completeDate` INTEGER, " +
                "`header` TEXT, " +
                "`hasDownloadData` INTEGER NOT NULL, " +
                "`wasSent` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )

        // The composite key (questionId, formId) mirrors RectificationFormDataEntity's
        // primaryKeys. The Boolean required is stored as INTEGER, and answerText is the only
        // nullable column.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `RectificationFormDataEntity` (`questionId` INTEGER NOT NULL,  `formId` INTEGER NOT NULL, " +
                "`questionText` TEXT NOT NULL, " +
                "`answerHint` TEXT NOT NULL, " +
                "`answerText` TEXT, " +
                "`ordinal` INTEGER NOT NULL, " +
                "`required` INTEGER NOT NULL, PRIMARY KEY(`questionId`, `formId`))"
        )
    }
}
