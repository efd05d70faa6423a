/*
 * Room migration from version 14 to 15 that copies a customer email and message from
 * OldPreferences into one CustomerSupportRequest row. If no email is stored, it returns without
 * inserting. Errors are logged and swallowed, so the version upgrade still completes without the
 * row.
 */
package com.bravovel.soltetra.customersupport

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.bravovel.soltetra.OldPreferences

import mu.KotlinLogging

class InitialCustomerSupportDbMigration : Migration(14, 15) {

    val log = KotlinLogging.logger {}

    override fun migrate(db: SupportSQLiteDatabase) {
        log.debug { "Start customer support request migration $startVersion -> $endVersion" }
        try {
            val legacyEmail = OldPreferences.customer_email
            if (legacyEmail == null || legacyEmail.isBlank()){
                return
            }
            val contentValues = ContentValues()
            contentValues.put("isConfirmed", OldPreferences.trusted_email)
            contentValues.put("customerEmail", OldPreferences.customer_email)
            val legacyMessage = OldPreferences.customer_message
            // When there is no message, sendDate is set to 0 and body is left out of the row.
            if (legacyMessage == null || legacyMessage.isBlank()){
                contentValues.put("sendDate", 0L)
            } else {
                contentValues.put("body", OldPreferences.customer_message)
            }
            // With CONFLICT_REPLACE, a row that collides on a unique key is replaced rather than
            // causing a failure.
            db.insert(
                "CustomerSupportRequest",
                SQLiteDatabase.CONFLICT_REPLACE,
                contentValues
            )
        } catch (ex: Exception) {
            log.warn(ex) { "Fail to migrate customer support request" }
        }

    }
}
