/*
 * A Room migration from schema 28 to 29 that adds a productType column to QuestionPackEntity, sets
 * every existing row to PACKAGE, and then marks rows whose questionCount is 1 as QUESTION.
 */
package com.bravovel.soltetra.questionpacks

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

object AddProductTypeMigration : Migration(28, 29) {
    val log = KotlinLogging.logger {}

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            db.execSQL("ALTER TABLE QuestionPackEntity ADD COLUMN productType TEXT NOT NULL DEFAULT 'PACKAGE'")
            db.execSQL("UPDATE QuestionPackEntity SET productType = 'QUESTION' WHERE questionCount = 1")
        } catch (e: Exception) {
            log.warn(e) { "Error add product type for QuestionPackEntity" }
        }
    }
}
