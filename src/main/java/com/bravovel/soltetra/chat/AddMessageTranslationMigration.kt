/*
 * Room migration from schema 19 to 20 that adds translation and button columns to MessageEntity
 * and then rebuilds the table. It adds columns with ALTER TABLE, renames the table, creates a
 * fresh MessageEntity, copies every row across with derived button values, and drops the renamed
 * table. The order matters because the copy reads the newly added columns from the old table.
 */
package com.bravovel.soltetra.chat

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

class AddMessageTranslationMigration : Migration(19, 20) {

    private val log = KotlinLogging.logger { }

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            log.debug { "Start messages migration $startVersion -> $endVersion" }
            // On existing rows the three translation columns start as NULL, and adding them here
            // lets the copy below select them from the old table.
            db.execSQL("ALTER TABLE `MessageEntity` ADD COLUMN `originalMessageLang` TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE `MessageEntity` ADD COLUMN `translatedMessage` TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE `MessageEntity` ADD COLUMN `translatedMessageLang` TEXT DEFAULT NULL")

            // These columns are added to the old table so that the CASE fallbacks below can read
            // mto.buttonConfigtype and mto.buttonConfigtext, which would otherwise not exist
            // there.
            db.execSQL("ALTER TABLE `MessageEntity` ADD COLUMN `buttonConfigtype` TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE `MessageEntity` ADD COLUMN `buttonConfigtext` TEXT DEFAULT NULL")


            // The renamed table serves as the copy source, and the new table has no appRateText
            // column, so the rebuild drops that column.
            db.execSQL("ALTER TABLE MessageEntity RENAME TO MessageEntityOld")

            db.execSQL(
                """
    CREATE TABLE IF NOT EXISTS `MessageEntity` 
    (
    `readLocally` INTEGER, 
    `deletedLocally` INTEGER, 
    `id` TEXT NOT NULL, 
    `text` TEXT NOT NULL, 
    `postTimestamp` INTEGER NOT NULL, 
    `messageType` TEXT NOT NULL, 
    `canBeScored` INTEGER NOT NULL, 
    `score` INTEGER, 
    `scoreFromFacts` INTEGER, 
    `shareText` TEXT, 
    `buttonConfigtype` TEXT, 
    `buttonConfigtext` TEXT, 
    `rectificationButtonText` TEXT, 
    `quid` TEXT, `questionStatus` TEXT, 
    `readDate` INTEGER, 
    `authorname` TEXT, 
    `authorsurname` TEXT, 
    `authorphotoId` INTEGER, 
    `scoreConfminScore` INTEGER, 
    `scoreConfaskFeedbackAfterNegativeRate` INTEGER, 
    `originalMessageLang` TEXT DEFAULT NULL, 
    `translatedMessage` TEXT DEFAULT NULL, 
    `translatedMessageLang` TEXT DEFAULT NULL, 
    PRIMARY KEY(`id`)
    )
"""
            )


            // Button values are chosen per row. A non-null appRateText gives RATE_US with that
            // text. Otherwise, text starting with either welcome phrase gives LETS_BEGIN with
            // "Let's begin". Any other row keeps the old button columns, which are NULL after the
            // ALTERs. For example, appRateText 'Rate' becomes type RATE_US with text 'Rate'.
            db.execSQL(
                """INSERT INTO MessageEntity(
        id, 
        text, 
        postTimestamp, 
        messageType, 
        authorname, 
        authorsurname, 
        authorphotoId, 
        canBeScored, 
        score, 
        scoreFromFacts, 
        shareText, 
        scoreConfminScore, 
        scoreConfaskFeedbackAfterNegativeRate, 
        originalMessageLang, 
        translatedMessage, 
        translatedMessageLang, 
        buttonConfigtype, 
        buttonConfigtext, 
        rectificationButtonText, 
        quid, 
        questionStatus, 
        readDate, 
        readLocally, 
        deletedLocally
        ) 
        SELECT 
        mto.id, 
        mto.text, 
        mto.postTimestamp, 
        mto.messageType, 
        mto.authorname, 
        mto.authorsurname, 
        mto.authorphotoId, 
        mto.canBeScored, 
        mto.score, 
        mto.scoreFromFacts, 
        mto.shareText, 
        mto.scoreConfminScore, 
        mto.scoreConfaskFeedbackAfterNegativeRate, 
        mto.originalMessageLang, 
        mto.translatedMessage, 
        mto.translatedMessageLang, 
        CASE 
            WHEN mto.appRateText IS NULL THEN 
                CASE 
                    WHEN mto.text LIKE 'Welcome to Soltetra!%' OR mto.text LIKE 'Bienvenido a Soltetra!%' THEN "LETS_BEGIN" 
                    ELSE mto.buttonConfigtype 
                END 
            ELSE "RATE_US" 
        END, 
        CASE 
            WHEN mto.appRateText IS NULL THEN 
                CASE 
                    WHEN mto.text LIKE 'Welcome to Soltetra!%' OR mto.text LIKE 'Bienvenido a Soltetra!%' THEN "Let's begin" 
                    ELSE mto.buttonConfigtext 
                END 
            ELSE mto.appRateText 
        END, 
        mto.rectificationButtonText, 
        mto.quid, 
        mto.questionStatus, 
        mto.readDate, 
        mto.readLocally, 
        mto.deletedLocally 
        FROM MessageEntityOld as mto
"""
            )
            // The old table is dropped only after the INSERT has copied its rows.
            db.execSQL("DROP TABLE MessageEntityOld")
        } catch (e: SQLException) {
            // A SQLException is logged and rethrown, so the migration does not complete.
            log.warn(e) { "Fail to migrate messages" }
            throw e
        }

    }
}
