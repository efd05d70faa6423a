/*
 * Copies chat messages from the old message_table into MessageEntity when Room upgrades the
 * database from schema 15 to 16. Author details come from sender_astrolog and sender through left
 * joins. migrate first checks that the three source tables exist, then runs one INSERT ... SELECT
 * that filters and reshapes the rows. An SQLException is logged and not rethrown.
 */
package com.bravovel.soltetra.chat

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bravovel.soltetra.room.isTableExist
import mu.KotlinLogging

/**
 * Room runs this only when opening a database at version 15 that must move to version 16.
 */
class FromOldBbMessagesMigration : Migration(15, 16) {

    private val log = KotlinLogging.logger {  }

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            with (db) {
                log.debug { "Start messages migration $startVersion -> $endVersion" }
                // If any source table is missing there is nothing to copy, so the method returns
                // without inserting and the upgrade still completes.
                if (!isTableExist("message_table") || !isTableExist("sender") || !isTableExist("sender_astrolog")) return
                val messageTable = "message_table"
                val sender = "sender"
                val senderAstrolog = "sender_astrolog"
                // Rows with a deleteDate and server one-off rows are skipped. QUESTION rows need a
                // non-null quid and a state from 0 to 3. Other rows need an _id, plus a name and
                // photo in either sender table. Questions in state 1, 2 or 3 use quid as their id,
                // while state 0 keeps _id. Author name, surname and photo each prefer
                // sender_astrolog and fall back to sender column by column, and are '' for
                // questions. State 1 or 3 maps to NOT_SEND, 2 to NOT_PAID and 0 to ASKED. Empty
                // share or rate text becomes NULL, and readDate and readLocally start at 0.
                execSQL("""INSERT INTO MessageEntity(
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
        appRateText, 
        quid, 
        questionStatus, 
        readDate, 
        readLocally, 
        deletedLocally) 
        SELECT 
        CASE 
            WHEN mt.author_type = 'QUESTION' AND mt.state in (1, 2, 3) THEN mt.quid 
            ELSE mt._id 
        END, 
        mt.text, 
        mt.date_of_post, 
        CASE
            WHEN mt.author_type = 'QUESTION' THEN 'QUESTION' 
            WHEN mt.author_type = 'TECHNICAL' THEN 'TECHNICAL' 
            ELSE 'ASTROLOGER' 
        END, 
        CASE 
            WHEN mt.author_type = 'QUESTION' THEN '' 
            ELSE
                CASE 
                    WHEN sat.name IS NULL THEN st.name 
                    ELSE sat.name 
                END 
        END, 
        CASE 
            WHEN mt.author_type = 'QUESTION' THEN '' 
            ELSE
                CASE 
                    WHEN sat.surname IS NULL THEN st.surname 
                    ELSE sat.surname 
                END 
        END, 
        CASE 
            WHEN mt.author_type = 'QUESTION' THEN '' 
            ELSE
                CASE 
                    WHEN sat.photo_id IS NULL THEN st.photo_id 
                    ELSE sat.photo_id 
                END
        END, 
        mt.isMarkNeeded, 
        mt.markValue, 
        NULL, 
        CASE 
            WHEN mt.shareText IS NULL OR mt.shareText = '' THEN 
                NULL 
            ELSE mt.shareText 
        END, 
        NULL, 
        0, 
        CASE 
            WHEN mt.rateButtonText IS NULL OR mt.rateButtonText = '' THEN 
                NULL 
            ELSE mt.rateButtonText 
        END, 
        mt.quid, 
        CASE 
            WHEN mt.author_type = 'QUESTION' THEN 
                CASE 
                    WHEN mt.state in (1, 3) THEN 'NOT_SEND' 
                    WHEN mt.state = 2 THEN 'NOT_PAID' 
                    ELSE 'ASKED' 
                END 
            ELSE NULL 
        END, 
        0, 
        0, 
        NULL 
        FROM $messageTable as mt 
        LEFT JOIN $senderAstrolog AS sat ON mt.author_id = sat._id 
        LEFT JOIN $sender AS st ON mt.author_id = st._id 
        WHERE 
        mt.deleteDate IS NULL AND (mt.server_oneoff_message IS NULL 
        OR mt.server_oneoff_message = 0) 
        AND CASE
                WHEN mt.author_type = 'QUESTION' THEN mt.quid IS NOT NULL 
                ELSE mt._id IS NOT NULL 
            END 
        AND mt.text IS NOT NULL 
        AND mt.date_of_post IS NOT NULL 
        AND mt.author_type IS NOT NULL 
        AND CASE 
                WHEN mt.author_type = 'QUESTION' THEN 1 
                ELSE (sat.name IS NOT NULL AND sat.photo_id IS NOT NULL) 
                    OR (st.name IS NOT NULL AND st.photo_id IS NOT NULL) 
            END 
        AND mt.isMarkNeeded IS NOT NULL 
        AND CASE
                WHEN mt.author_type = 'QUESTION' THEN mt.state IN (0, 1, 2, 3) 
                ELSE 1 
            END
""")
            }
        } catch (e: SQLException) {
            // Because the exception is swallowed here, Room finishes the upgrade instead of
            // failing it.
            log.warn (e) { "Fail to migrate messages" }
        }
    }
}
